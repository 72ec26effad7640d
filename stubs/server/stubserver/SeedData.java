// Replacement cloud server stand-in (not the real one): seed catalogue and generated download files.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** Products, categories, setup guides and the bytes of the seeded images, app package and plugin. */
final class SeedData {
    private SeedData() {
    }

    /** Categories: id int, pid int (-1 for a top level), name, img (file name under /files/img/). */
    static JSONArray categories() {
        JSONArray a = new JSONArray();
        a.add(category(1, -1, "热泵", "cat_heat_pump.png"));
        a.add(category(11, 1, "空气能热水器", "cat_water_heater.png"));
        a.add(category(12, 1, "采暖热泵", "cat_heating.png"));
        a.add(category(2, -1, "网关", "cat_gateway.png"));
        a.add(category(21, 2, "智能网关", "cat_gateway.png"));
        return a;
    }

    private static JSONObject category(int id, int pid, String name, String img) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("pid", pid);
        o.put("name", name);
        o.put("img", img);
        return o;
    }

    /** Products (models): id is a string; nodeType 0 direct device, 1 gateway, 2 sub-device. */
    static JSONArray products() {
        JSONArray a = new JSONArray();
        a.add(product("101", 11, "空气能热泵热水器 KF-A1", "hp-kf-a1", 0, 1, "product_kf_a1.png",
                "长按设备面板上的“配网”键5秒，直到Wi-Fi指示灯快闪", "确认手机已连接2.4G家庭Wi-Fi", "勾选“已完成上述操作”后点击下一步"));
        a.add(product("102", 12, "采暖热泵 CN-B2", "hp-cn-b2", 0, 1, "product_cn_b2.png",
                "同时按住“模式”和“温度+”键3秒，进入配网模式", "确认手机已连接2.4G家庭Wi-Fi", "勾选“已完成上述操作”后点击下一步"));
        a.add(product("201", 21, "智能网关 GW-1", "tecv-gw-1", 1, 0, "product_gw_1.png",
                "接通网关电源，等待指示灯常亮", "按下网关侧面的复位键，指示灯闪烁后点击下一步"));
        a.add(product("301", 12, "温控面板 TP-1", "hp-tp-1", 2, 1, "product_tp_1.png",
                "在已添加的网关下添加子设备", "长按面板电源键5秒，等待配对完成"));
        return a;
    }

    private static JSONObject product(String id, int categoryId, String name, String productKey, int nodeType,
                                      int appPluginId, String icon, String... steps) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("brand", "Mivivel");
        o.put("deviceIcon", icon);
        o.put("categoryId", categoryId);
        o.put("productKey", productKey);
        o.put("nodeType", nodeType);
        o.put("appPluginId", appPluginId);
        o.put("guideImage", "guide_" + id + ".png");
        JSONArray s = new JSONArray();
        for (String step : steps) {
            s.add(step);
        }
        o.put("steps", s);
        return o;
    }

    /** A plain one-colour square PNG placeholder. */
    static byte[] png(int rgb) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in app package: a zip holding a version note and filler, large enough to resume a download. */
    static byte[] appPackage(String versionNo, int size) {
        byte[] filler = new byte[size];
        new Random(versionNo.hashCode()).nextBytes(filler);
        return zip("version.txt", ("heatpump " + versionNo).getBytes(StandardCharsets.UTF_8), "payload.bin", filler);
    }

    /** Plugin package as the app unzips it: module.json with the component name, and the JS bundle. */
    static byte[] pluginPackage(int psId, String componentName, String versionIdentify) {
        JSONObject module = new JSONObject(true);
        module.put("name", componentName);
        module.put("psId", psId);
        module.put("version", versionIdentify);
        String bundle = "// " + componentName + " " + versionIdentify + "\n"
                + "var React=require('react');var RN=require('react-native');\n"
                + "RN.AppRegistry.registerComponent('" + componentName + "',function(){return function(p){"
                + "return React.createElement(RN.Text,null,'" + componentName + " '+p.deviceId);};});\n";
        return zip("module.json", module.toJSONString().getBytes(StandardCharsets.UTF_8),
                "index.android.bundle", bundle.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] zip(String name1, byte[] data1, String name2, byte[] data2) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(name1));
                z.write(data1);
                z.closeEntry();
                z.putNextEntry(new ZipEntry(name2));
                z.write(data2);
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
