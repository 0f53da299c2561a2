package cs3500.controller;

/**
 * Represents the controller to the Image Processor App.
 * Takes user input to run.
 */
public interface ImageProcessorController {
  /**
   * Entry point that runs the app, taking its commands from user input.
   */
  void startProcessor();
}
