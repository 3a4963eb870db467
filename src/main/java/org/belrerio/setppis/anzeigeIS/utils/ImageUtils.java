package org.belrerio.setppis.anzeigeIS.utils;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {

    /**
     * Paints the whole component with its children into an image of its size and writes it as JPEG
     * to folder/fileName, creating the folder first.
     */
    public static void saveComponentAsImageFull(Component component, String folder, String fileName) {
        // TYPE_INT_RGB has no alpha, as JPEG needs; a width or height of 0 makes this constructor
        // throw.
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // paintAll paints the children too.
        component.paintAll(g);
        g.dispose();
        File dir = new File(folder);
        // The result is ignored; a folder that cannot be made shows up as the printed IOException.
        dir.mkdirs();
        try {
            ImageIO.write(image, "jpg", new File(dir, fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
