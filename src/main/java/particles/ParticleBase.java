/*
 * Abstract base for particle parts. It meets Disposable and Serializer.Serializable with empty
 * write, read and dispose. A subclass therefore stores nothing in JSON unless it overrides write
 * and read. dispose is final, so subclasses cannot add cleanup through it.
 */
package particles;

import com.badlogic.gdx.math.Matrix4;

import math.Position;
import math.Rotation;
import geom.TouchEvent;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonValue;
import utils.Serializer;

public abstract class ParticleBase implements Disposable, Serializer.Serializable{
    static {
        new TouchEvent();
        new TouchEvent();
        new TouchEvent();
        new TouchEvent();
        new TouchEvent();
        new TouchEvent();
        new Rotation();
        new Rotation();
        new Position();
        new Matrix4();
    }

    @Override
    public void write(Serializer json){            
    }
    
    @Override
    public void read(Serializer json, JsonValue jsonData){
    }
    
    @Override
    public final void dispose() {
    }
}
