// Stand-in for the device's OpenGL ES 2.0 (com.badlogic.gdx.graphics.GL20), installed by the backend as Gdx.gl/gl20:
// there is no GPU here, so it draws nothing and answers success (shaders compile and link, ids are non-zero).
package backend;

import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Answers every GL call without drawing: ids for all kinds of object come from one shared counter,
 * status queries report success, and fixed limits replace the device's own.
 */
public class StandInGL20 implements GL20 {
    /** Last id handed out: textures, buffers, shaders, programs and locations all count up from 1. */
    private int lastId;

    private synchronized int nextId() {
        return ++lastId;
    }

    private void fillIds(int n, IntBuffer ids) {
        for (int i = 0, at = ids.position(); i < n; i++) ids.put(at + i, nextId());
    }

    public void glActiveTexture(int a) { }
    public void glBindTexture(int a, int b) { }
    public void glBlendFunc(int a, int b) { }
    public void glClear(int a) { }
    public void glClearColor(float a, float b, float c, float d) { }
    public void glClearDepthf(float a) { }
    public void glClearStencil(int a) { }
    public void glColorMask(boolean a, boolean b, boolean c, boolean d) { }
    public void glCompressedTexImage2D(int a, int b, int c, int d, int e, int f, int g, Buffer h) { }
    public void glCompressedTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) { }
    public void glCopyTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h) { }
    public void glCopyTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h) { }
    public void glCullFace(int a) { }
    public void glDeleteTextures(int a, IntBuffer b) { }
    public void glDeleteTexture(int a) { }
    public void glDepthFunc(int a) { }
    public void glDepthMask(boolean a) { }
    public void glDepthRangef(float a, float b) { }
    public void glDisable(int a) { }
    public void glDrawArrays(int a, int b, int c) { }
    public void glDrawElements(int a, int b, int c, Buffer d) { }
    public void glEnable(int a) { }
    public void glFinish() { }
    public void glFlush() { }
    public void glFrontFace(int a) { }
    public void glGenTextures(int n, IntBuffer ids) { fillIds(n, ids); }
    public int glGenTexture() { return nextId(); }
    /**
     * Always GL_NO_ERROR, where a real driver reports the first error since the last call.
     */
    public int glGetError() { return GL_NO_ERROR; }
    public void glGetIntegerv(int pname, IntBuffer params) {
        int at = params.position();
        switch (pname) {
            // These limits are fixed numbers; a real device reports its own.
            case GL_MAX_TEXTURE_SIZE: case GL_MAX_RENDERBUFFER_SIZE: case GL_MAX_CUBE_MAP_TEXTURE_SIZE:
                params.put(at, 4096);
                break;
            case GL_MAX_VIEWPORT_DIMS:
                params.put(at, 4096).put(at + 1, 4096);
                break;
            case GL_MAX_TEXTURE_IMAGE_UNITS: case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS: case GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS:
            case GL_MAX_VERTEX_ATTRIBS: case GL_MAX_VARYING_VECTORS:
                params.put(at, 16);
                break;
            case GL_MAX_VERTEX_UNIFORM_VECTORS: case GL_MAX_FRAGMENT_UNIFORM_VECTORS:
                params.put(at, 256);
                break;
            // Any other name writes 0, where real GL fills in the queried state.
            default:
                params.put(at, 0);
        }
    }
    public String glGetString(int name) {
        switch (name) {
            case GL_VERSION: return "OpenGL ES 2.0 stand-in";
            case GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
            // Empty, unlike a device, which lists the extensions it supports.
            case GL_EXTENSIONS: return "";
            default: return "stand-in";
        }
    }
    public void glHint(int a, int b) { }
    public void glLineWidth(float a) { }
    public void glPixelStorei(int a, int b) { }
    public void glPolygonOffset(float a, float b) { }
    public void glReadPixels(int a, int b, int c, int d, int e, int f, Buffer g) { }
    public void glScissor(int a, int b, int c, int d) { }
    public void glStencilFunc(int a, int b, int c) { }
    public void glStencilMask(int a) { }
    public void glStencilOp(int a, int b, int c) { }
    public void glTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) { }
    public void glTexParameterf(int a, int b, float c) { }
    public void glTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) { }
    public void glViewport(int a, int b, int c, int d) { }
    public void glAttachShader(int a, int b) { }
    public void glBindAttribLocation(int a, int b, String c) { }
    public void glBindBuffer(int a, int b) { }
    public void glBindFramebuffer(int a, int b) { }
    public void glBindRenderbuffer(int a, int b) { }
    public void glBlendColor(float a, float b, float c, float d) { }
    public void glBlendEquation(int a) { }
    public void glBlendEquationSeparate(int a, int b) { }
    public void glBlendFuncSeparate(int a, int b, int c, int d) { }
    public void glBufferData(int a, int b, Buffer c, int d) { }
    public void glBufferSubData(int a, int b, int c, Buffer d) { }
    /**
     * Always complete, whatever is attached; real GL checks the attachments.
     */
    public int glCheckFramebufferStatus(int target) { return GL_FRAMEBUFFER_COMPLETE; }
    public void glCompileShader(int a) { }
    public int glCreateProgram() { return nextId(); }
    public int glCreateShader(int type) { return nextId(); }
    public void glDeleteBuffer(int a) { }
    public void glDeleteBuffers(int a, IntBuffer b) { }
    public void glDeleteFramebuffer(int a) { }
    public void glDeleteFramebuffers(int a, IntBuffer b) { }
    public void glDeleteProgram(int a) { }
    public void glDeleteRenderbuffer(int a) { }
    public void glDeleteRenderbuffers(int a, IntBuffer b) { }
    public void glDeleteShader(int a) { }
    public void glDetachShader(int a, int b) { }
    public void glDisableVertexAttribArray(int a) { }
    public void glDrawElements(int a, int b, int c, int d) { }
    public void glEnableVertexAttribArray(int a) { }
    public void glFramebufferRenderbuffer(int a, int b, int c, int d) { }
    public void glFramebufferTexture2D(int a, int b, int c, int d, int e) { }
    public int glGenBuffer() { return nextId(); }
    public void glGenBuffers(int n, IntBuffer ids) { fillIds(n, ids); }
    public void glGenerateMipmap(int a) { }
    public int glGenFramebuffer() { return nextId(); }
    public void glGenFramebuffers(int n, IntBuffer ids) { fillIds(n, ids); }
    public int glGenRenderbuffer() { return nextId(); }
    public void glGenRenderbuffers(int n, IntBuffer ids) { fillIds(n, ids); }
    /**
     * Returns an empty name and leaves size and type untouched, where real GL describes the
     * attribute at that index.
     */
    public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
    public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) { return ""; }
    public void glGetAttachedShaders(int a, int b, Buffer c, IntBuffer d) { }
    /**
     * Each call returns a new id, even for a repeated name or one the program lacks; real GL
     * repeats a name's location and returns -1 for inactive names.
     */
    public int glGetAttribLocation(int program, String name) { return nextId(); }
    public void glGetBooleanv(int a, Buffer b) { }
    public void glGetBufferParameteriv(int a, int b, IntBuffer c) { }
    public void glGetFloatv(int a, FloatBuffer b) { }
    public void glGetFramebufferAttachmentParameteriv(int a, int b, int c, IntBuffer d) { }
    /**
     * Link and validate status read true for any program, with no link done.
     */
    public void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_LINK_STATUS || pname == GL_VALIDATE_STATUS ? GL_TRUE : 0);
    }
    public String glGetProgramInfoLog(int program) { return ""; }
    public void glGetRenderbufferParameteriv(int a, int b, IntBuffer c) { }
    /**
     * Any shader reads as compiled, whatever its source.
     */
    public void glGetShaderiv(int shader, int pname, IntBuffer params) { params.put(params.position(), pname == GL_COMPILE_STATUS ? GL_TRUE : 0); }
    public String glGetShaderInfoLog(int shader) { return ""; }
    public void glGetShaderPrecisionFormat(int a, int b, IntBuffer c, IntBuffer d) { }
    public void glGetTexParameterfv(int a, int b, FloatBuffer c) { }
    public void glGetTexParameteriv(int a, int b, IntBuffer c) { }
    public void glGetUniformfv(int a, int b, FloatBuffer c) { }
    public void glGetUniformiv(int a, int b, IntBuffer c) { }
    public int glGetUniformLocation(int program, String name) { return nextId(); }
    public void glGetVertexAttribfv(int a, int b, FloatBuffer c) { }
    public void glGetVertexAttribiv(int a, int b, IntBuffer c) { }
    public void glGetVertexAttribPointerv(int a, int b, Buffer c) { }
    /**
     * Any positive id counts, even one never generated or already deleted; real GL answers false
     * for those.
     */
    public boolean glIsBuffer(int id) { return id > 0; }
    /**
     * Always false, so every capability reads as disabled, even after glEnable.
     */
    public boolean glIsEnabled(int cap) { return false; }
    public boolean glIsFramebuffer(int id) { return id > 0; }
    public boolean glIsProgram(int id) { return id > 0; }
    public boolean glIsRenderbuffer(int id) { return id > 0; }
    public boolean glIsShader(int id) { return id > 0; }
    public boolean glIsTexture(int id) { return id > 0; }
    public void glLinkProgram(int a) { }
    public void glReleaseShaderCompiler() { }
    public void glRenderbufferStorage(int a, int b, int c, int d) { }
    public void glSampleCoverage(float a, boolean b) { }
    public void glShaderBinary(int a, IntBuffer b, int c, Buffer d, int e) { }
    public void glShaderSource(int a, String b) { }
    public void glStencilFuncSeparate(int a, int b, int c, int d) { }
    public void glStencilMaskSeparate(int a, int b) { }
    public void glStencilOpSeparate(int a, int b, int c, int d) { }
    public void glTexParameterfv(int a, int b, FloatBuffer c) { }
    public void glTexParameteri(int a, int b, int c) { }
    public void glTexParameteriv(int a, int b, IntBuffer c) { }
    public void glUniform1f(int a, float b) { }
    public void glUniform1fv(int a, int b, FloatBuffer c) { }
    public void glUniform1fv(int a, int b, float[] c, int d) { }
    public void glUniform1i(int a, int b) { }
    public void glUniform1iv(int a, int b, IntBuffer c) { }
    public void glUniform1iv(int a, int b, int[] c, int d) { }
    public void glUniform2f(int a, float b, float c) { }
    public void glUniform2fv(int a, int b, FloatBuffer c) { }
    public void glUniform2fv(int a, int b, float[] c, int d) { }
    public void glUniform2i(int a, int b, int c) { }
    public void glUniform2iv(int a, int b, IntBuffer c) { }
    public void glUniform2iv(int a, int b, int[] c, int d) { }
    public void glUniform3f(int a, float b, float c, float d) { }
    public void glUniform3fv(int a, int b, FloatBuffer c) { }
    public void glUniform3fv(int a, int b, float[] c, int d) { }
    public void glUniform3i(int a, int b, int c, int d) { }
    public void glUniform3iv(int a, int b, IntBuffer c) { }
    public void glUniform3iv(int a, int b, int[] c, int d) { }
    public void glUniform4f(int a, float b, float c, float d, float e) { }
    public void glUniform4fv(int a, int b, FloatBuffer c) { }
    public void glUniform4fv(int a, int b, float[] c, int d) { }
    public void glUniform4i(int a, int b, int c, int d, int e) { }
    public void glUniform4iv(int a, int b, IntBuffer c) { }
    public void glUniform4iv(int a, int b, int[] c, int d) { }
    public void glUniformMatrix2fv(int a, int b, boolean c, FloatBuffer d) { }
    public void glUniformMatrix2fv(int a, int b, boolean c, float[] d, int e) { }
    public void glUniformMatrix3fv(int a, int b, boolean c, FloatBuffer d) { }
    public void glUniformMatrix3fv(int a, int b, boolean c, float[] d, int e) { }
    public void glUniformMatrix4fv(int a, int b, boolean c, FloatBuffer d) { }
    public void glUniformMatrix4fv(int a, int b, boolean c, float[] d, int e) { }
    public void glUseProgram(int a) { }
    public void glValidateProgram(int a) { }
    public void glVertexAttrib1f(int a, float b) { }
    public void glVertexAttrib1fv(int a, FloatBuffer b) { }
    public void glVertexAttrib2f(int a, float b, float c) { }
    public void glVertexAttrib2fv(int a, FloatBuffer b) { }
    public void glVertexAttrib3f(int a, float b, float c, float d) { }
    public void glVertexAttrib3fv(int a, FloatBuffer b) { }
    public void glVertexAttrib4f(int a, float b, float c, float d, float e) { }
    public void glVertexAttrib4fv(int a, FloatBuffer b) { }
    public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, Buffer f) { }
    public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, int f) { }
}
