package com.facebook.imagepipeline.core;

/**
 * Stand-in for Fresco's image pipeline configuration (the image library is not rebuilt here);
 * it is only the type that the app builds and hands to Fresco.initialize.
 */
public class ImagePipelineConfig {
}
