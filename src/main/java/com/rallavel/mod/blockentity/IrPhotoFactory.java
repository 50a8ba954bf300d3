/*
 * Draws a 128-pixel square grayscale trail-camera picture of a living entity and returns it as
 * JPEG bytes. generate seeds one Random and paints in a fixed order: noisy vignette, ground,
 * grass, trunks, the subject through drawSubject, a caption bar, then speckle noise. encodeJpeg
 * compresses the result. Every step pulls from the same Random, so adding, removing or reordering
 * a draw shifts every later random value.
 */
package com.rallavel.mod.blockentity;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;

/**
 * Pure-Java procedural image generator for an infrared trail-cam photo.
 * Draws a grayscale night forest scene with the subject (Bigfoot or deer,
 * sized by its age class/variant), a timestamp banner and sensor noise,
 * then JPEG-encodes it.
 */
public final class IrPhotoFactory {

    public static final int SIZE = 128;

    private IrPhotoFactory() { }

    /**
     * day is only printed in the banner, while seed fixes every random choice in the picture.
     */
    public static byte[] generate(LivingEntity subject, long day, long seed) {
        Random rnd = new Random(seed);
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            // Radial vignette background with noise (IR cams render in grayscale).
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // dx and dy map the pixel to -1..1 from the image centre, so v is 0 at the
                    // centre and about 1.41 at the corners.
                    double dx = (x - SIZE / 2.0) / (SIZE / 2.0);
                    double dy = (y - SIZE / 2.0) / (SIZE / 2.0);
                    double v = Math.sqrt(dx * dx + dy * dy);
                    // At the centre base is 70 plus noise of -12..12. At a corner it is about 70 -
                    // 63.6 = 6 plus noise, and the clamp below keeps it in 2..110.
                    int base = (int) (70 - v * 45) + (rnd.nextInt(25) - 12);
                    base = Math.max(2, Math.min(110, base));
                    img.setRGB(x, y, new Color(base, base, base).getRGB());
                }
            }
            // groundY falls in 96..105, above the 12-pixel banner that starts at row 116.
            int groundY = 96 + rnd.nextInt(10);
            g.setColor(new Color(28, 28, 28));
            g.fillRect(0, groundY, SIZE, SIZE - groundY); // forest floor
            // Grass blades.
            g.setColor(new Color(50, 50, 50));
            for (int i = 0; i < 14; i++) {
                int tx = rnd.nextInt(SIZE);
                int th = 3 + rnd.nextInt(9);
                g.drawLine(tx, groundY, tx + (rnd.nextInt(5) - 2), groundY - th);
            }
            // Tree trunks.
            g.setColor(new Color(60, 60, 60));
            for (int i = 0; i < 2 + rnd.nextInt(2); i++) {
                int tx = rnd.nextInt(SIZE - 10);
                g.fillRect(tx, 8 + rnd.nextInt(20), 5 + rnd.nextInt(4), groundY);
            }

            // The subject, in the frame (age/variant keeps its real size).
            drawSubject(g, subject, groundY, rnd);

            // Timestamp / camera banner.
            g.setColor(Color.BLACK);
            g.fillRect(0, SIZE - 12, SIZE, 12);
            g.setColor(Color.WHITE);
            g.setFont(new Font("Monospaced", Font.BOLD, 9));
            g.drawString("CRYPTID CORE CAM  DAY " + day, 3, SIZE - 3);

            // Sensor noise.
            for (int i = 0; i < 900; i++) {
                // ny stays below SIZE - 12 so the noise never speckles the banner text.
                int nx = rnd.nextInt(SIZE), ny = rnd.nextInt(SIZE - 12);
                int rgb = img.getRGB(nx, ny);
                // Only the low byte, the blue channel, is read; on these gray pixels it equals the
                // gray level.
                int v = (rgb & 0xFF) + (rnd.nextInt(30) - 15);
                v = Math.max(0, Math.min(255, v));
                img.setRGB(nx, ny, new Color(v, v, v).getRGB());
            }
        } finally {
            g.dispose();
        }
        return encodeJpeg(img, 0.65f);
    }

    private static void drawSubject(Graphics2D g, LivingEntity subject, int groundY, Random rnd) {
        boolean isBigfoot = subject instanceof BigfootEntity;
        float scale = 1.0f;
        // Entities that are neither type keep scale 1.0 and fall through to the deer drawing,
        // since isBigfoot is false.
        if (subject instanceof BigfootEntity b) scale = b.getAgeClass().scale;
        // A deer variant with scale 1.0 gives 0.6, so its body becomes 18 pixels high and 20 wide.
        if (subject instanceof DeerEntity d) scale = d.getVariant().scale * 0.6f;

        // cx is 40..87, which keeps the figure away from the side edges.
        int cx = 40 + rnd.nextInt(SIZE - 80);
        Color hot = new Color(235, 235, 235);
        Color glow = new Color(160, 160, 160);
        g.setStroke(new BasicStroke(1f));
        if (isBigfoot) {
            // At scale 1.0 the figure is 64 high and 22 wide, so its top sits 64 pixels above the
            // ground line.
            int h = (int) (64 * scale), w = (int) (22 * scale);
            int top = groundY - h;
            // The glow oval is painted first, 3 pixels larger on each side, so it shows as a halo
            // behind the hot shapes.
            g.setColor(glow); g.fillOval(cx - w / 2 - 3, top - 3, w + 6, h + 6);
            g.setColor(hot);
            g.fillOval(cx - w / 2, top + h / 5, w, h - h / 5);     // torso
            g.fillOval(cx - w / 3, top, 2 * w / 3, h / 4);         // head
            g.fillOval(cx - w / 2 - w / 4, top + h / 4, w / 4, h / 2); // arms
            g.fillOval(cx + w / 2, top + h / 4, w / 4, h / 2);
            g.setColor(Color.WHITE);
            g.fillRect(cx - w / 6, top + h / 10, 2, 2);
            g.fillRect(cx + w / 6 - 2, top + h / 10, 2, 2);        // eyes
        } else {
            int h = (int) (30 * scale), w = (int) (34 * scale);
            int top = groundY - h;
            g.setColor(glow); g.fillOval(cx - w / 2 - 2, top - 2, w + 4, (2 * h / 3) + 4);
            g.setColor(hot);
            g.fillOval(cx - w / 2, top, w, (2 * h / 3));            // body
            g.fillOval(cx + w / 3, top - h / 3, w / 4, h / 3);      // head/neck
            // Legs run from the bottom of the body oval down to the ground line.
            g.drawLine(cx - w / 3, top + 2 * h / 3, cx - w / 3, groundY); // legs
            g.drawLine(cx + w / 4, top + 2 * h / 3, cx + w / 4, groundY);
            g.setColor(Color.WHITE);
            g.fillRect(cx + w / 3 + 2, top - h / 3 + 2, 2, 2);      // eye
        }
    }

    public static byte[] encodeJpeg(BufferedImage img, float quality) {
        try {
            var baos = new java.io.ByteArrayOutputStream();
            java.util.Iterator<javax.imageio.ImageWriter> it =
                javax.imageio.ImageIO.getImageWritersByFormatName("jpg");
            // With no writer for "jpg", ImageIO.write writes nothing, so this path returns an
            // empty array.
            if (!it.hasNext()) {
                javax.imageio.ImageIO.write(img, "jpg", baos);
                return baos.toByteArray();
            }
            javax.imageio.ImageWriter w = it.next();
            javax.imageio.ImageWriteParam p = w.getDefaultWriteParam();
            // The quality value is only used in explicit compression mode, so the mode is set
            // first.
            p.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
            p.setCompressionQuality(quality);
            try (javax.imageio.stream.MemoryCacheImageOutputStream os =
                     new javax.imageio.stream.MemoryCacheImageOutputStream(baos)) {
                w.setOutput(os);
                w.write(null, new javax.imageio.IIOImage(img, null, null), p);
            } finally {
                // The writer is disposed even when writing throws.
                w.dispose();
            }
            return baos.toByteArray();
        } catch (IOException e) {
            // A write failure is reported as a zero-length array rather than an exception.
            return new byte[0];
        }
    }
}
