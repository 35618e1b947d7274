/*
 * Defines the shared strings and version numbers both sides of the image service use to name its
 * methods and the keys of their arguments and results. Each value must stay identical wherever it
 * is used. VERSION is the current level, and each SINCE_ value is the VERSION at which its method
 * first appeared. The nested ImageUpscaleConst holds the keys and argument values for upscaling,
 * which first appears at version 2.
 */
package com.privivik.android.scs.ai.sdkcommon.image;

public class ImageConst {
    // URI
    public static final String URI_STRING = "com.privivik.android.scs.ai.image";

    // Version
    public static final int VERSION = 2;

    // Method name
    public static final String METHOD_GET_BOUNDARY = "getBoundaries";
    public static final String METHOD_GET_LARGEST_BOUNDARY = "largestBoundary";
    public static final String METHOD_UPSCALE_IMAGE = "upscaleImage";

    // Since (first released version) of each method. Number is same as VERSION.
    public static final int SINCE_METHOD_GET_BOUNDARY = 1;
    /**
     * The highest SINCE value here is 2, held by upscaling, and it equals VERSION. By these
     * numbers a version 1 peer has the two boundary methods but not upscaling.
     */
    public static final int SINCE_METHOD_GET_LARGEST_BOUNDARY = 1;
    public static final int SINCE_METHOD_UPSCALE_IMAGE = 2;

    // Parameter keys
    public static final String KEY_PARAM_BMP = "bmp";
    public static final String KEY_PARAM_URI = "uri";
    public static final String KEY_RECT = "rect";

    // Result keys
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_BOUNDARY = "boundary";
    public static final String KEY_BOUNDARY_COUNT = "boundaryCount";
    public static final String KEY_BOUNDARY_LIST = "boundaryList";
    public static final String KEY_BOUNDARY_RECT = "boundaryRect";

    /**
     * Groups the upscaling keys. The three ARG_ values name separate steps of an upscale session,
     * and the SHARED_MEM_ values name shared memory operations and their capacity.
     */
    public static final class ImageUpscaleConst {
        public static final String KEY_SCALE_FACTOR = "scaleFactor";
        public static final String KEY_IMAGE_SIZE = "imageSize";
        public static final String KEY_IMAGE_WIDTH = "imageWidth";
        public static final String KEY_IMAGE_HEIGHT = "imageHeight";
        public static final String KEY_ENGINE_TYPE = "engineType";
        public static final String KEY_SCENE_TYPE = "sceneType";
        public static final String KEY_IMAGE_PADDING = "imagePadding";
        public static final String KEY_APPLICATION_ID = "applicationId";

        public static final String ARG_CREATE_SESSION = "createSession";
        public static final String ARG_PERFORM_UPSCALE = "performUpscale";
        public static final String ARG_END_SESSION = "endSession";
        public static final String SHARED_MEM_WRITE = "writeMemory";
        public static final String SHARED_MEM_READ = "readMemory";
        public static final String SHARED_MEM_CAPACITY = "capacity";

        /**
         * Read and write use different indices, 0 and 1, so their slots never collide. Both sides
         * must use the same assignment.
         */
        public static final int SHARED_MEM_READ_IDX = 0;
        public static final int SHARED_MEM_WRITE_IDX = 1;
    }
}
