/*
 * Builds a shader program in three steps: compile each source, attach both shaders, then link.
 * Every failure becomes a zero handle plus a log line. A separate helper drains the OpenGL error
 * queue into the log. Every call needs a current OpenGL ES 2 context on the calling thread.
 */
package com.selravik.kompis.ar.utils;

import android.opengl.GLES20;

import timber.log.Timber;

/**
 * OpenGL ES 2 helpers of the AR screen.
 */
public final class ArUtils {

    private ArUtils() {
    }

    /**
     * Compiles and links the two shaders; returns 0 when either fails.
     */
    public static int createProgramFromShaderSrc(String vertexShaderSrc, String fragmentShaderSrc) {
        int vertexShader = initShader(GLES20.GL_VERTEX_SHADER, vertexShaderSrc);
        int fragmentShader = initShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSrc);
        // The program is only created once both shaders compiled.
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            checkGLError("glAttachShader");
            GLES20.glAttachShader(program, fragmentShader);
            checkGLError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On a failed link the program is deleted and 0 is returned, the same value callers
            // get for a failed compile.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Timber.e("Could not link program: %s", GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    /**
     * Logs every pending OpenGL error with the operation that preceded it.
     */
    public static void checkGLError(String op) {
        // glGetError returns one flag per call, so the loop runs until GL_NO_ERROR to log them
        // all; error 1280, for example, is logged as 0x500.
        for (int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
            Timber.e("After operation %s got glError 0x%s", op, Integer.toHexString(error));
        }
    }

    private static int initShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // Zero is GL_FALSE. A failed shader is deleted and reported as handle 0, the same
            // value glCreateShader gives when it fails.
            if (compiled[0] == 0) {
                Timber.e("Could not compile shader %d: %s", shaderType, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
