/*
 * Advances the call service through the member cursor. A one-second loop counts waiting time,
 * skipping the count while paused, and places the next call after eleven counted seconds. At the
 * last row, it stops the service instead.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Intent;

class NextCallTask implements Runnable {
    final BusinessCallService service;

    NextCallTask(BusinessCallService service) {
        this.service = service;
    }

    public void run() {
        if (this.service.cursor.getPosition() + 1 == this.service.cursor.getCount()) {
            this.service.stopService(new Intent(this.service, BusinessCallService.class));
        } else {
            if (!MembersActivity.paused) {
                this.service.waitedMs = this.service.waitedMs + 1000;
            }
            // Starting from 0, eleven unpaused ticks reach 11000. The counter resets only when a
            // next row exists.
            if (this.service.waitedMs == 11000) {
                if (this.service.cursor.moveToNext()) {
                    this.service.handler.postDelayed(this.service.callStarter, 0);
                    this.service.waitedMs = 0;
                }
            } else {
                this.service.taskHandler.postDelayed(this, 1000L);
            }
        }
    }
}
