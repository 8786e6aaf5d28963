package schoolserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

/** PNG pictures drawn with rectangles only (the machine may have no fonts). */
final class Pictures {

    /** Segments a..g of each digit, seven-segment style. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    private Pictures() {
    }

    /** The captcha picture: the digits as segments over a little noise. */
    static byte[] captcha(String digits) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            g.setColor(new Color(160 + random.nextInt(80), 160 + random.nextInt(80), 160 + random.nextInt(80)));
            g.fillRect(random.nextInt(100), random.nextInt(40), 2 + random.nextInt(6), 1 + random.nextInt(2));
        }
        g.setColor(new Color(0x1A3C6E));
        for (int i = 0; i < digits.length(); i++) {
            digit(g, SEGMENTS[digits.charAt(i) - '0'], 8 + i * 23, 6 + random.nextInt(4));
        }
        g.dispose();
        return png(image);
    }

    private static void digit(Graphics2D g, String segments, int x, int y) {
        int w = 14;
        int h = 26;
        int t = 3;
        for (char s : segments.toCharArray()) {
            switch (s) {
                case 'a': g.fillRect(x, y, w, t); break;
                case 'b': g.fillRect(x + w - t, y, t, h / 2); break;
                case 'c': g.fillRect(x + w - t, y + h / 2, t, h / 2); break;
                case 'd': g.fillRect(x, y + h - t, w, t); break;
                case 'e': g.fillRect(x, y + h / 2, t, h / 2); break;
                case 'f': g.fillRect(x, y, t, h / 2); break;
                default: g.fillRect(x, y + h / 2 - t / 2, w, t); break;
            }
        }
    }

    /** A plain picture of one colour ("#rrggbb"). */
    static byte[] solid(String colour, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
