package cs3500.view;

import java.io.IOException;

/**
 * Represents the view or visualization of the Image Processor App.
 * It has a render method to print messages/ user inputs.
 */
public interface ImageProcessorView {
  /**
   * A failure to write the message reaches the caller as an IOException.
   */
  void renderMessage(String message) throws IOException;
}
