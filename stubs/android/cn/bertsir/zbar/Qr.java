// Stand-in for the zbar scanner's Qr holder (not served here): the result type of a scan.
package cn.bertsir.zbar;

public class Qr {
    /** What was read, and its kind (1 = QR code). */
    public static class ScanResult {
        public static final int CODE_QR = 1;
        private final String content;
        private final int type;

        public ScanResult(String content, int type) {
            this.content = content;
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
