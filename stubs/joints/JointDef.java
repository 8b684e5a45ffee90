// Stand-in for Box2D's RevoluteJointDef (com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef) under the name joints.JointDef.
package joints;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

/** The pin that BodyLoader makes between two bodies at local anchors. */
public class JointDef extends RevoluteJointDef {
}
