// Stand-in for the zbar scanner's QrConfig (not served here): the scanner screen's settings, kept as given (the stand-in shows no camera screen).
package cn.bertsir.zbar;

/**
 * Each Builder setter only stores its argument in the one QrConfig the Builder owns, and nothing
 * reads the values back here, so a field never set stays false, 0 or null.
 */
public class QrConfig {
    String desText;
    boolean showDes;
    boolean showLight;
    boolean showTitle;
    boolean showAlbum;
    boolean needCrop;
    int cornerColor;
    int lineColor;
    int lineSpeed;
    int scanType;
    int scanViewType;
    int custombarcodeformat;
    boolean playSound;
    int dingPath;
    boolean isOnlyCenter;
    String titleText;
    int titleBackgroudColor;
    int titleTextColor;
    boolean showZoom;
    boolean autoZoom;
    boolean fingerZoom;
    boolean doubleEngine;
    int screenOrientation;
    String openAlbumText;
    boolean looperScan;
    int looperWaitTime;
    int scanLineStyle;
    boolean autoLight;
    boolean showVibrator;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setDesText(String desText) {
            config.desText = desText;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            config.showDes = showDes;
            return this;
        }

        public Builder setShowLight(boolean showLight) {
            config.showLight = showLight;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            config.showAlbum = showAlbum;
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder setCornerColor(int cornerColor) {
            config.cornerColor = cornerColor;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            config.lineColor = lineColor;
            return this;
        }

        public Builder setLineSpeed(int lineSpeed) {
            config.lineSpeed = lineSpeed;
            return this;
        }

        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        public Builder setScanViewType(int scanViewType) {
            config.scanViewType = scanViewType;
            return this;
        }

        public Builder setCustombarcodeformat(int custombarcodeformat) {
            config.custombarcodeformat = custombarcodeformat;
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            config.playSound = playSound;
            return this;
        }

        public Builder setDingPath(int dingPath) {
            config.dingPath = dingPath;
            return this;
        }

        public Builder setIsOnlyCenter(boolean isOnlyCenter) {
            config.isOnlyCenter = isOnlyCenter;
            return this;
        }

        public Builder setTitleText(String titleText) {
            config.titleText = titleText;
            return this;
        }

        public Builder setTitleBackgroudColor(int titleBackgroudColor) {
            config.titleBackgroudColor = titleBackgroudColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setShowZoom(boolean showZoom) {
            config.showZoom = showZoom;
            return this;
        }

        public Builder setAutoZoom(boolean autoZoom) {
            config.autoZoom = autoZoom;
            return this;
        }

        public Builder setFingerZoom(boolean fingerZoom) {
            config.fingerZoom = fingerZoom;
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            config.doubleEngine = doubleEngine;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            config.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setOpenAlbumText(String openAlbumText) {
            config.openAlbumText = openAlbumText;
            return this;
        }

        public Builder setLooperScan(boolean looperScan) {
            config.looperScan = looperScan;
            return this;
        }

        public Builder setLooperWaitTime(int looperWaitTime) {
            config.looperWaitTime = looperWaitTime;
            return this;
        }

        public Builder setScanLineStyle(int scanLineStyle) {
            config.scanLineStyle = scanLineStyle;
            return this;
        }

        public Builder setAutoLight(boolean autoLight) {
            config.autoLight = autoLight;
            return this;
        }

        public Builder setShowVibrator(boolean showVibrator) {
            config.showVibrator = showVibrator;
            return this;
        }

        /**
         * create hands out that same instance on every call, so a setter called after create still
         * changes the config already returned.
         */
        public QrConfig create() {
            return config;
        }
    }
}
