/*
 * Returns an image pipeline configuration with default settings; the context argument is not read.
 */
package com.teldevan.mobile.thirdpart.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class FrescoConfig {

	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		return new ImagePipelineConfig();
	}
}
