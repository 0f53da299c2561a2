package cs3500.model;

import java.io.File;

/**
 * Represents the model for the operations of the image processor.
 * Contains the operations that need to be performed on the model.
 * These operations do not alter the image, but rather returns a
 * modified version of the image while being stored in a map.
 * The original image is not altered.
 */
public interface ImageProcessorModel {

  /**
   * Represents a function to flip an image from left to right.
   * It takes the image that needs to flipped
   * and saves it in the map under a variable name.
   */
  void flipHorizontal(String source, String outputName);

  /**
   * Represents a function to flip an image top to bottom.
   * It takes the image that needs to flipped
   * and saves it in the map under a variable name.
   */
  void flipVertical(String source, String outputName);

  /**
   * Changes the image in to grey-scale image. It takes the image that needs to greyscaled
   * and saves it in the map under a variable name.
   */
  void greyScale(String source, String outputName, String channel);

  /**
   * Brightens the image. It takes the image to brighten
   * and saves it in the map under a variable name.
   */
  void brighten(double delta, String source, String outputName);

  /**
   * Will save the image in the map to the given file path.
   */
  void save(String source, String fileName);

  /**
   * Will save the image in the map to a buffered image. Take the given file path.
   */
  void saveWithFile(String source, String destination, File fileTo);

  /**
   * Loads an image as an array of pixels.
   */
  void load(String path, String outputName);

  /**
   * Function to blur an image.
   */
  void blur(String source, String outputName);

  /**
   * Function to sharpen an image.
   */
  void sharpening(String source, String outputName);

  /**
   * Function to apply sepia to an image.
   */
  void sepia(String source, String outputName);

  /**
   * Function to apply grey-scaled to an image.
   */
  void greyscaled(String source, String outputName);

  /**
   * Function to read a text file of script of commands for this image processor
   * and running each line one by one.
   */
  void readScript(String filename);

  /**
   * Creates a histogram of the given image.
   */
  int[] makeHistogram(String source, String destination);

  /**
   * Returns the data of the given image as bytes.
   */
  byte[] imageData(String source);
}
