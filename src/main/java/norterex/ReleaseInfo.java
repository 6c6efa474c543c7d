/*
 * Immutable holder for a release's name, date, link, title and summary, set once in the
 * constructor.
 */
package norterex;

import java.net.URL;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

final class ReleaseInfo {
	private final String name;
	private final Date date;
	private final URL url;
	private final String title;
	private final String summary;

	public ReleaseInfo ( @NotNull String name, @NotNull Date date, URL url, @NotNull String title, @NotNull String summary ) {
		this.name = name;
		this.date = date;
		this.url = url;
		this.title = title;
		this.summary = summary;
	}

	public String getName () {
		return this.name;
	}

	public URL getUrl () {
		return this.url;
	}

	public String getTitle () {
		return this.title;
	}

	public String getSummary () {
		return this.summary;
	}
}
