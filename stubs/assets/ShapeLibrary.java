// Stand-in for Aurelien Ribon's Box2D body-editor loader (BodyEditorLoader, vendored, in no registry) under the name assets.ShapeLibrary, with separate x and y scales.
package assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShapeLibrary {
    // The loaded model (shrunk name of the loader's model field).
    public final ShapeData data;

    public ShapeLibrary(FileHandle file) {
        if (file == null) {
            throw new NullPointerException("file is null");
        }
        data = readJson(file.readString());
    }

    // attachFixture: adds the named body's polygons and circles to body, in editor units times the scales, relative to its origin.
    public void attachShape(Body body, String name, FixtureDef fd, float scaleX, float scaleY) {
        RigidBodyModel model = data.shapes.get(name);
        if (model == null) {
            throw new RuntimeException("Name '" + name + "' was not found.");
        }
        // Each axis scales by its own factor, where the loader's attachFixture takes one scale for
        // both; for example, origin (0.5, 0.5) with scales 2 and 4 gives an offset of (1, 2)
        // subtracted from every vertex.
        float originX = model.origin.x * scaleX;
        float originY = model.origin.y * scaleY;
        for (Vector2[] polygon : model.polygons) {
            Vector2[] vertices = new Vector2[polygon.length];
            for (int i = 0; i < polygon.length; i++) {
                vertices[i] = new Vector2(polygon[i].x * scaleX - originX, polygon[i].y * scaleY - originY);
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
        for (CircleModel circle : model.circles) {
            CircleShape shape = new CircleShape();
            shape.setPosition(new Vector2(circle.center.x * scaleX, circle.center.y * scaleY));
            // Only scaleX sizes the radius, taken as absolute so a mirrored body keeps a positive
            // radius; the loader multiplies by its one scale as is.
            shape.setRadius(circle.radius * Math.abs(scaleX));
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
    }

    private static ShapeData readJson(String json) {
        ShapeData model = new ShapeData();
        for (JsonValue bodyElem : new JsonReader().parse(json).get("rigidBodies")) {
            RigidBodyModel body = new RigidBodyModel();
            JsonValue origin = bodyElem.get("origin");
            body.origin.set(origin.getFloat("x"), origin.getFloat("y"));
            for (JsonValue polygonElem : bodyElem.get("polygons")) {
                Vector2[] vertices = new Vector2[polygonElem.size];
                int i = 0;
                for (JsonValue vertex : polygonElem) {
                    vertices[i++] = new Vector2(vertex.getFloat("x"), vertex.getFloat("y"));
                }
                body.polygons.add(vertices);
            }
            for (JsonValue circleElem : bodyElem.get("circles")) {
                CircleModel circle = new CircleModel();
                circle.center.set(circleElem.getFloat("cx"), circleElem.getFloat("cy"));
                circle.radius = circleElem.getFloat("r");
                body.circles.add(circle);
            }
            model.shapes.put(bodyElem.getString("name"), body);
        }
        return model;
    }

    // The loader's Model; shapes = rigidBodies.
    public static final class ShapeData {
        public final Map<String, RigidBodyModel> shapes = new HashMap<>();
    }

    public static final class RigidBodyModel {
        public final Vector2 origin = new Vector2();
        public final List<Vector2[]> polygons = new ArrayList<>();
        public final List<CircleModel> circles = new ArrayList<>();
    }

    public static final class CircleModel {
        public final Vector2 center = new Vector2();
        public float radius;
    }
}
