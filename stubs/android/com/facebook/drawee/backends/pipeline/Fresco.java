package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Stand-in for Fresco's entry point (the image library is not rebuilt here). Drawee views never
 * fetch or decode images, so there is nothing to set up.
 */
public class Fresco {

	public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
	}
}
