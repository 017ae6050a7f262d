// Stands in for the image host that the data files name (https://cdn.example/...: the startup
// config's shortcut icons, the news stories' thumbnails) and for the wallpaper host that the code
// names (https://cdn.wallpapers.example/...: the paid wallpapers and their thumbnails): every GET of a ".png" path is answered
// with a small plain placeholder, one solid square drawn by the JDK, whose colour follows from the
// path, so that different images tell apart. Other requests get 404. JDK only.
package localserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

public final class PlaceholderImageService implements LocalServer.Service {
    public static final String HOST = "cdn.example";
    public static final String WALLPAPER_HOST = "cdn.wallpapers.example";

    public static void register(LocalServer server) {
        server.register(HOST, new PlaceholderImageService());
        server.register(WALLPAPER_HOST, new PlaceholderImageService());
    }

    @Override
    public LocalServer.Response handle(LocalServer.Request request) throws Exception {
        String path = request.path.split("\\?")[0];
        if (!request.method.equals("GET") || !path.endsWith(".png")) {
            return new LocalServer.Response(404, "text/plain", "not found: " + request.method + " " + request.path);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new LocalServer.Response(200, "image/png", png.toByteArray());
    }
}
