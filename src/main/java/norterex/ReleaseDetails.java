/*
 * Immutable holder for one release's name, date, link, title, summary and the downloads it came
 * from, filled once through the constructor.
 */
package norterex;

import java.net.URL;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

final class ReleaseDetails {
	private final String name;
	private final Date date;
	private final URL url;
	private final String title;
	private final String summary;
	private final Downloads source;

	public ReleaseDetails ( String name, Date date, URL url, String title, String summary, Downloads source ) {
		this.name = name;
		this.date = date;
		this.url = url;
		this.title = title;
		this.summary = summary;
		this.source = source;
	}

	@NotNull
	public String getName () {
		return name;
	}

	@NotNull
	public Date getDate () {
		return date;
	}

	public URL getUrl () {
		return url;
	}

	@NotNull
	public String getTitle () {
		return title;
	}

	@NotNull
	public String getSummary () {
		return summary;
	}

	public Downloads getSource () {
		return source;
	}
}
