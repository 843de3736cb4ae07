package app.zalletix.model.event;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;

/**
 * Posted when a newer app version was found; the main page shows the update dialog for it.
 */
public class UpdateInfoEvent {

    private UpdataInfoModel versionInfo;

    public UpdateInfoEvent(UpdataInfoModel versionInfo) {
        this.versionInfo = versionInfo;
    }

    public UpdataInfoModel getVersionInfo() {
        return versionInfo;
    }
}
