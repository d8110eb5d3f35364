/*
 * Runnable that calls startRecording on the service's recorder when it runs.
 */
package call.love.pink.id.caller.screen;

class CallRecordStarter implements Runnable {
    final CallRecordService service;

    CallRecordStarter(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.recorder.startRecording();
    }
}
