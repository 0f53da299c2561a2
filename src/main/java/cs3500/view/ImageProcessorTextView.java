package cs3500.view;

import java.io.IOException;

/**
 * Represents a text view of the Image Processor App.
 * Where it uses an Appendable to render the messages.
 */

public class ImageProcessorTextView implements ImageProcessorView {


  private final Appendable append;

  /**
   * Constructor for a new ImageProcessorText. That takes in an Appendable.
   * The input cannot be null.
   *
   * @param append the Appendable to render messages.
   */
  public ImageProcessorTextView(Appendable append) {
    // Fails at construction rather than on the first render.
    if (append == null) {
      throw new IllegalArgumentException();
    }
    this.append = append;
  }


   /**
   * Constructor for a new ImageProcessorText. That renders messages
   * to System.out.
   */
  public ImageProcessorTextView() {
    this.append = System.out;
  }


  /**
   * renders a message inside of the appendable.
   * @param s message to be rendered
   */
  @Override
  public void renderMessage(String s) throws IOException {
  // Writes the message exactly as given, with no newline; an IOException from the Appendable
  // reaches the caller.
  append.append(s);
  }
}
