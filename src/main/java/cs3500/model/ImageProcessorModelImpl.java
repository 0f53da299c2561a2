/*
 * Keeps images in memory under names and builds each edit as a new image stored under the output
 * name, leaving the source untouched. Loaded and flipped images are redrawn into three-band RGB
 * copies, so map and convolve can assume red, green and blue bands. I/O failures become
 * IllegalArgumentException through io.
 */
package cs3500.model;

import cs3500.controller.ImageProcessorControllerImpl;
import cs3500.view.ImageProcessorTextView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;
import javax.imageio.ImageIO;

/**
 * The image processor's model, keeping each image under its name.
 */
public class ImageProcessorModelImpl implements ImageProcessorModel {
  /**
   * Storing under an existing name replaces that image; an unknown source name gives null, which
   * fails in copy.
   */
  private final HashMap<String, BufferedImage> images = new HashMap<>();

  private static <T> T io(Callable<T> action) {
    try {
      return action.call();
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  private static BufferedImage copy(BufferedImage img, boolean flipX, boolean flipY) {
    int w = img.getWidth();
    int h = img.getHeight();
    BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    // Flipping swaps the destination corners, e.g. with flipX on a width-4 image dx runs from 4 to
    // 0, which mirrors the columns.
    out.createGraphics().drawImage(img, flipX ? w : 0, flipY ? h : 0, flipX ? 0 : w,
        flipY ? 0 : h, 0, 0, w, h, null);
    return out;
  }

  // f gets {r, g, b, x, y}.
  private void map(String source, String outputName, UnaryOperator<double[]> f) {
    // Working on a copy lets f read the untouched source, as convolve does.
    BufferedImage img = copy(images.get(source), false, false);
    for (int y = 0; y < img.getHeight(); y++) {
      for (int x = 0; x < img.getWidth(); x++) {
        // getPixel fills only the first three entries, so x and y reach f in entries 3 and 4.
        double[] c = f.apply(img.getRaster().getPixel(x, y, new double[] {0, 0, 0, x, y}));
        for (int i = 0; i < 3; i++) {
          // E.g. 260.4 becomes 255 and -3 becomes 0.
          c[i] = Math.max(0, Math.min(255, Math.round(c[i])));
        }
        img.getRaster().setPixel(x, y, c);
      }
    }
    images.put(outputName, img);
  }

  private void convolve(String source, String outputName, int size, double... kernel) {
    BufferedImage img = images.get(source);
    map(source, outputName, c -> {
      int x = (int) c[3] - size / 2;
      int y = (int) c[4] - size / 2;
      // A pixel whose window leaves the image, such as any border pixel for a 3x3 kernel, keeps
      // its value.
      if (!img.getRaster().getBounds().contains(x, y, size, size)) {
        return c;
      }
      double[] p = img.getRaster().getPixels(x, y, size, size, (double[]) null);
      double[] sum = new double[3];
      for (int i = 0; i < p.length; i++) {
        // getPixels interleaves the bands, so i % 3 is the band and i / 3 is the kernel entry in
        // row-major order.
        sum[i % 3] += kernel[i / 3] * p[i];
      }
      return sum;
    });
  }

  @Override
  public void flipHorizontal(String source, String outputName) {
    images.put(outputName, copy(images.get(source), true, false));
  }

  @Override
  public void flipVertical(String source, String outputName) {
    images.put(outputName, copy(images.get(source), false, true));
  }

  @Override
  public void greyScale(String source, String outputName, String channel) {
    int i = List.of("red", "green", "blue", "value", "intensity", "luma").indexOf(channel);
    map(source, outputName, c -> {
      // The channel's position in the list picks one of these six values; an unknown channel gives
      // -1 and throws.
      double v = new double[] {c[0], c[1], c[2], Math.max(c[0], Math.max(c[1], c[2])),
          (c[0] + c[1] + c[2]) / 3, .2126 * c[0] + .7152 * c[1] + .0722 * c[2]}[i];
      return new double[] {v, v, v};
    });
  }

  @Override
  public void brighten(double delta, String source, String outputName) {
    map(source, outputName, c -> new double[] {c[0] + delta, c[1] + delta, c[2] + delta});
  }

  @Override
  public void save(String source, String fileName) {
    saveWithFile(source, fileName, new File(fileName));
  }

  @Override
  public void saveWithFile(String source, String destination, File fileTo) {
    if (!io(() -> ImageIO.write(images.get(source),
        destination.substring(destination.lastIndexOf('.') + 1), fileTo))) {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public void load(String path, String outputName) {
    images.put(outputName, copy(io(() -> ImageIO.read(new File(path))), false, false));
  }

  @Override
  public void blur(String source, String outputName) {
    // The weights sum to 1, so flat areas keep their colour.
    convolve(source, outputName, 3, .0625, .125, .0625, .125, .25, .125, .0625, .125, .0625);
  }

  @Override
  public void sharpening(String source, String outputName) {
    double o = -.125;
    double i = .25;
    // The outer ring of -1/8 sums to -2, the inner ring of 1/4 sums to 2, and the centre is 1, so
    // the weights total 1.
    convolve(source, outputName, 5, o, o, o, o, o, o, i, i, i, o, o, i, 1, i, o, o, i, i, i, o,
        o, o, o, o, o);
  }

  @Override
  public void sepia(String source, String outputName) {
    map(source, outputName, c -> new double[] {.393 * c[0] + .769 * c[1] + .189 * c[2],
        .349 * c[0] + .686 * c[1] + .168 * c[2], .272 * c[0] + .534 * c[1] + .131 * c[2]});
  }

  @Override
  public void greyscaled(String source, String outputName) {
    greyScale(source, outputName, "luma");
  }

  @Override
  public void readScript(String filename) {
    // The controller shares this model, so images loaded by one script line are visible to later
    // lines.
    new ImageProcessorControllerImpl(this, io(() -> new FileReader(filename)),
        new ImageProcessorTextView()).startProcessor();
  }

  @Override
  public int[] makeHistogram(String source, String destination) {
    int[] counts = new int[256];
    map(source, destination, c -> {
      // Bins the integer average, e.g. 10, 20, 31 gives 61 / 3 = 20, and the largest, 765 / 3, is
      // 255; an unchanged copy is also stored under destination.
      counts[(int) (c[0] + c[1] + c[2]) / 3]++;
      return c;
    });
    return counts;
  }

  @Override
  public byte[] imageData(String source) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    io(() -> ImageIO.write(images.get(source), "png", out));
    return out.toByteArray();
  }
}
