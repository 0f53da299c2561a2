/*
 * Reads its input line by line, splits each line on single spaces and dispatches on the first word
 * to a model operation, with the other words used as paths, image names or a brightness amount. A
 * line that fails at runtime is reported through the view, and reading goes on.
 */
package cs3500.controller;

import cs3500.model.ImageProcessorModel;
import cs3500.model.ImageProcessorModelImpl;
import cs3500.view.ImageProcessorTextView;
import cs3500.view.ImageProcessorView;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Scanner;

/**
 * Runs each line of its input as a command on the model.
 */
public class ImageProcessorControllerImpl implements ImageProcessorController {
  private final ImageProcessorModel model;
  private final Scanner in;
  private final ImageProcessorView view;

  /**
   * Makes a controller over the given model, input and view.
   */
  public ImageProcessorControllerImpl(ImageProcessorModel model, Readable in,
      ImageProcessorView view) {
    this.model = model;
    this.in = new Scanner(in);
    this.view = view;
  }

  @Override
  public void startProcessor() {
    while (in.hasNextLine()) {
      String line = in.nextLine();
      String[] w = line.split(" ");
      try {
        // A line with too few words throws when w is indexed, and is reported below like any other
        // failed command.
        switch (w[0]) {
          case "load" -> model.load(w[1], w[2]);
          // The command gives the path before the image name, so the two words are swapped for the
          // model.
          case "save" -> model.save(w[2], w[1]);
          case "horizontal-flip" -> model.flipHorizontal(w[1], w[2]);
          case "vertical-flip" -> model.flipVertical(w[1], w[2]);
          case "brighten" -> model.brighten(Double.parseDouble(w[1]), w[2], w[3]);
          case "blur" -> model.blur(w[1], w[2]);
          case "sharpen" -> model.sharpening(w[1], w[2]);
          case "sepia" -> model.sepia(w[1], w[2]);
          case "greyscale" -> model.greyscaled(w[1], w[2]);
          // Any other word is read as "<channel>-component", e.g. "red-component a b" gives
          // channel "red"; an unknown word keeps its trailing space and so matches no channel.
          default -> model.greyScale(w[1], w[2], (w[0] + " ").replace("-component ", ""));
        }
      } catch (RuntimeException e) {
        try {
          view.renderMessage("Invalid: " + line + "\n");
        } catch (IOException ex) {
          // This throw sits outside the try, so a failing view ends the whole loop.
          throw new IllegalStateException(ex);
        }
      }
    }
  }

  /**
   * Runs the script of "-file path", else the commands typed in.
   */
  public static void main(String[] args) {
    if (args.length > 1 && args[0].equals("-file")) {
      new ImageProcessorModelImpl().readScript(args[1]);
    } else {
      new ImageProcessorControllerImpl(new ImageProcessorModelImpl(),
          new InputStreamReader(System.in), new ImageProcessorTextView()).startProcessor();
    }
  }
}
