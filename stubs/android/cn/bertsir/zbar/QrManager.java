// Stand-in for the zbar scanner's QrManager (not served here; no camera): startScan hands the callback the text set with setScanContent, as a QR code result.
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    /** The text the next scans "read"; a test or a run sets it. Null: nothing is in front of the camera. */
    private static volatile String scanContent;
    private QrConfig config;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public static void setScanContent(String content) {
        scanContent = content;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    /** Delivers the scan content, if any, to callback on the main thread. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        final String content = scanContent;
        if (content == null || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                callback.onScanSuccess(new Qr.ScanResult(content, Qr.ScanResult.CODE_QR));
            }
        });
    }

    public interface OnScanResultCallback {
        void onScanSuccess(Qr.ScanResult result);
    }
}
