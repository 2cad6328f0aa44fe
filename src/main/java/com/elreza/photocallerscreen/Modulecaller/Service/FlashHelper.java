/*
 * Keeps one shared camera open while the torch is in use. turnOnFlash opens and previews it on
 * first use, then sets torch mode. turnOffFlash only changes the mode. destroy turns the torch off
 * and releases the camera. isFlashOn tracks the last successful request.
 */
package com.elreza.photocallerscreen.Modulecaller.Service;

import android.content.Context;
import android.hardware.Camera;

/** Switches the camera's torch, which CallReceiver blinks while the phone rings. */
public class FlashHelper {

    public static boolean isFlashOn = false;
    private static Camera camera;

    public static void turnOnFlash() {
        try {
            if (camera == null) {
                camera = Camera.open();
                camera.startPreview();
            }
            setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            isFlashOn = true;
        } catch (RuntimeException e) {
            // Failures to open the camera or set its parameters are only logged, and isFlashOn
            // keeps its previous value.
            e.printStackTrace();
        }
    }

    public static void turnOffFlash() {
        if (camera != null) {
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        isFlashOn = false;
    }

    public static void destroy(Context context) {
        turnOffFlash();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static void setFlashMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
