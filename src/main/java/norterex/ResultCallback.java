/*
 * Turns upgrade-check results into three value sinks. Most callbacks mark the check as started. An
 * available upgrade also stores the remote version as the success value. Release info, details and
 * errors then continue to the base handler, and an I/O failure goes to the error sink as an
 * outcome pairing the message with the exception.
 */
package norterex;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

final class ResultCallback extends UpgradeResultHandler {

    final ValueSink startedSink;
    final ValueSink successSink;
    final ValueSink errorSink;

    ResultCallback ( ValueSink startedSink, ValueSink successSink, ValueSink errorSink ) {
        this.startedSink = startedSink;
        this.successSink = successSink;
        this.errorSink = errorSink;
    }

    @Override
	public void onUpgradeAvailable ( @NotNull RemoteVersion remoteVersion ) {
        this.startedSink.set(true);
        this.successSink.set(remoteVersion);
    }

    @Override
	public void onReleaseInfo ( @NotNull ReleaseInfo info ) {
        this.startedSink.set(true);
        super.onReleaseInfo(info);
    }

    @Override
	public void onReleaseDetails ( @NotNull ReleaseDetails details ) {
        this.startedSink.set(true);
        super.onReleaseDetails(details);
    }

    @Override
	public void onError ( @NotNull UpgradeError error ) {
        this.startedSink.set(true);
        super.onError(error);
    }

    /**
     * Unlike the other callbacks, this one leaves the started sink untouched.
     */
    @Override
	public void onIoError ( @NotNull String message, @NotNull IOException e ) {
        this.errorSink.set(new Outcome(message, e));
    }

    @Override
	public void onNoUpgrade () {
        this.startedSink.set(true);
    }
}
