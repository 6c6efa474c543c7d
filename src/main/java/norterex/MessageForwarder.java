/*
 * Relays install messages to the dialog as progress text, passing null counts so the progress bar
 * keeps its position.
 */
package norterex;

class MessageForwarder implements MessageSink {

    final UpgradeCallback callback;

    MessageForwarder ( UpgradeCallback callback ) {
        this.callback = callback;
    }

    @Override
	public void onMessage ( String progressTitle ) {
        callback.task.owner.showProgress(progressTitle, null, null);
    }
}
