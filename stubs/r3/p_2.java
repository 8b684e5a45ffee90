// Stand-in for Spine's SkeletonJson (com.esotericsoftware.spine.SkeletonJson) under the shrunk name r3.p_2.
package r3;

import com.badlogic.gdx.utils.SerializationException;

import java.util.ArrayList;

/**
 * The parts of skeleton JSON loading that SkeletonActor calls out for: reading one attachment
 * (region, mesh, linked mesh or clipping; other types are skipped) with its region from the atlas,
 * and reading one animation (see r3.a_2 for the timelines read).
 */
public class p_2
{
    /** LinkedMesh: a mesh whose vertices come from a parent mesh, resolved once all skins are read. */
    public static class a_2
    {
        /** parent, skin, slotIndex, mesh, inheritDeform */
        public final String a;
        public final String b;
        public final int c;
        public final s3.f_2 d;
        public final boolean e;

        public a_2(s3.f_2 mesh, String skin, int slotIndex, String parent, boolean inheritDeform)
        {
            this.d = mesh;
            this.b = skin;
            this.c = slotIndex;
            this.a = parent;
            this.e = inheritDeform;
        }
    }

    private final s2.p_2 atlas;
    /** scale, linkedMeshes */
    public float b = 1;
    public final n3.a_2<a_2> c = new n3.a_2<>();

    public p_2(s2.p_2 atlas)
    {
        if (atlas == null) throw new IllegalArgumentException("atlas cannot be null.");
        this.atlas = atlas;
    }

    /** readAttachment */
    public s3.b_2 b(n3.p_2 map, int slotIndex, String name, o_2 skeletonData)
    {
        float scale = this.b;
        name = map.P("name", name);
        String type = map.P("type", "region");
        switch (type)
        {
            case "region":
            {
                String path = map.P("path", name);
                s3.i_2 region = new s3.i_2(name);
                region.setRegion(findRegion(path, name));
                region.x = map.H("x", 0) * scale;
                region.y = map.H("y", 0) * scale;
                region.scaleX = map.H("scaleX", 1);
                region.scaleY = map.H("scaleY", 1);
                region.rotation = map.H("rotation", 0);
                region.width = map.H("width", 32) * scale;
                region.height = map.H("height", 32) * scale;
                String color = map.P("color", null);
                if (color != null) r2.a_2.k(color, region.m);
                region.updateOffset();
                return region;
            }
            case "mesh":
            case "linkedmesh":
            {
                String path = map.P("path", name);
                s3.f_2 mesh = new s3.f_2(name);
                mesh.i = findRegion(path, name);
                String color = map.P("color", null);
                if (color != null) r2.a_2.k(color, mesh.m);
                mesh.width = map.H("width", 0) * scale;
                mesh.height = map.H("height", 0) * scale;
                String parent = map.P("parent", null);
                if (parent != null)
                {
                    c.f(new a_2(mesh, map.P("skin", null), slotIndex, parent, map.D("deform", true)));
                    return mesh;
                }
                // Unlike Spine's SkeletonJson, no hull length is read for a mesh here.
                float[] uvs = map.require("uvs").asFloatArray();
                readVertices(map, mesh, uvs.length);
                mesh.l = map.require("triangles").asShortArray();
                mesh.j = uvs;
                mesh.c();
                return mesh;
            }
            case "clipping":
            {
                s3.e_2 clip = new s3.e_2(name);
                String end = map.P("end", null);
                if (end != null)
                {
                    clip.h = skeletonData.g(end);
                    if (clip.h == null) throw new SerializationException("Clipping end slot not found: " + end);
                }
                readVertices(map, clip, map.I(0, "vertexCount") << 1);
                return clip;
            }
            // An unknown type name also gives null here, while Spine's SkeletonJson throws, as
            // AttachmentType.valueOf rejects the name.
            default:
                return null;
        }
    }

    private s2.e0 findRegion(String path, String name)
    {
        s2.e0 region = atlas.findRegion(path);
        if (region == null)
            throw new RuntimeException("Region not found in atlas: " + path + " (attachment: " + name + ")");
        return region;
    }

    /** Unweighted vertices are x,y pairs; weighted ones list, per vertex, bone count then bone, x, y, weight. */
    private void readVertices(n3.p_2 map, s3.k attachment, int verticesLength)
    {
        float scale = this.b;
        attachment.f = verticesLength;
        float[] vertices = map.require("vertices").asFloatArray();
        if (verticesLength == vertices.length)
        {
            for (int i = 0; i < vertices.length; i++)
            {
                vertices[i] *= scale;
            }
            attachment.e = vertices;
            return;
        }
        ArrayList<Integer> bones = new ArrayList<>();
        ArrayList<Float> weights = new ArrayList<>();
        for (int i = 0, n = vertices.length; i < n;)
        {
            int boneCount = (int) vertices[i++];
            bones.add(boneCount);
            for (int nn = i + boneCount * 4; i < nn; i += 4)
            {
                bones.add((int) vertices[i]);
                weights.add(vertices[i + 1] * scale);
                weights.add(vertices[i + 2] * scale);
                weights.add(vertices[i + 3]);
            }
        }
        attachment.d = bones.stream().mapToInt(Integer::intValue).toArray();
        attachment.e = new float[weights.size()];
        for (int i = 0; i < attachment.e.length; i++)
        {
            attachment.e[i] = weights.get(i);
        }
    }

    /** readAnimation: adds the animation to the skeleton data. */
    public void a(n3.p_2 map, String name, o_2 skeletonData)
    {
        n3.a_2<r3.a_2.z_2> timelines = new n3.a_2<>();
        for (n3.p_2 slotMap = map.E("slots"); slotMap != null; slotMap = slotMap.z)
        {
            u_2 slot = skeletonData.g(slotMap.w);
            if (slot == null) throw new SerializationException("Slot not found: " + slotMap.w);
            for (n3.p_2 timelineMap = slotMap.x; timelineMap != null; timelineMap = timelineMap.z)
            {
                int frames = count(timelineMap);
                if (frames == 0) continue;
                // Slot timelines other than attachment and rgba are skipped without error here,
                // while Spine's SkeletonJson reads its other slot timeline types and throws on an
                // unknown name.
                if (timelineMap.w.equals("attachment"))
                {
                    r3.a_2.b_2 timeline = new r3.a_2.b_2(frames, slot.a);
                    int frame = 0;
                    for (n3.p_2 keyMap = timelineMap.x; keyMap != null; keyMap = keyMap.z, frame++)
                    {
                        timeline.setFrame(frame, keyMap.H("time", 0), true);
                        timeline.attachmentNames[frame] = keyMap.P("name", null);
                    }
                    timelines.f(timeline);
                } else if (timelineMap.w.equals("rgba"))
                {
                    r3.a_2.RGBATimeline timeline = new r3.a_2.RGBATimeline(frames, slot.a);
                    int frame = 0;
                    r2.a_2 color = new r2.a_2();
                    for (n3.p_2 keyMap = timelineMap.x; keyMap != null; keyMap = keyMap.z, frame++)
                    {
                        r2.a_2.k(keyMap.O("color"), color);
                        timeline.setFrame(frame, keyMap.H("time", 0), stepped(keyMap), color.a, color.b, color.c,
                                color.d);
                    }
                    timelines.f(timeline);
                }
            }
        }
        for (n3.p_2 boneMap = map.E("bones"); boneMap != null; boneMap = boneMap.z)
        {
            f_2 bone = skeletonData.b(boneMap.w);
            if (bone == null) throw new SerializationException("Bone not found: " + boneMap.w);
            for (n3.p_2 timelineMap = boneMap.x; timelineMap != null; timelineMap = timelineMap.z)
            {
                int frames = count(timelineMap);
                if (frames == 0) continue;
                String timelineName = timelineMap.w;
                if (timelineName.equals("rotate"))
                {
                    r3.a_2.s timeline = new r3.a_2.s(frames, bone.a);
                    int frame = 0;
                    for (n3.p_2 keyMap = timelineMap.x; keyMap != null; keyMap = keyMap.z, frame++)
                    {
                        timeline.setFrame(frame, keyMap.H("time", 0), stepped(keyMap), keyMap.H("value", 0));
                    }
                    timelines.f(timeline);
                    continue;
                }
                int property;
                float defaultValue = 0, valueScale = 1;
                switch (timelineName)
                {
                    case "translate":
                        property = r3.a_2.BoneTimeline.TRANSLATE;
                        valueScale = b;
                        break;
                    case "scale":
                        property = r3.a_2.BoneTimeline.SCALE;
                        defaultValue = 1;
                        break;
                    case "shear":
                        property = r3.a_2.BoneTimeline.SHEAR;
                        break;
                    // Any other bone timeline name is skipped here, while Spine's SkeletonJson
                    // reads its further bone timeline types and throws on an unknown name.
                    default:
                        continue;
                }
                r3.a_2.BoneTimeline timeline = new r3.a_2.BoneTimeline(frames, property, bone.a);
                int frame = 0;
                for (n3.p_2 keyMap = timelineMap.x; keyMap != null; keyMap = keyMap.z, frame++)
                {
                    timeline.setFrame(frame, keyMap.H("time", 0), stepped(keyMap),
                            keyMap.H("x", defaultValue) * valueScale, keyMap.H("y", defaultValue) * valueScale);
                }
                timelines.f(timeline);
            }
        }
        // Constraint, deform, draw order and event timelines are not read here, unlike Spine's
        // SkeletonJson, so the duration counts only the slot and bone timelines above.
        float duration = 0;
        for (int i = 0; i < timelines.t; i++)
        {
            duration = Math.max(duration, timelines.get(i).duration());
        }
        skeletonData.g.f(new r3.a_2(name, timelines, duration));
    }

    private static int count(n3.p_2 map)
    {
        int count = 0;
        for (n3.p_2 child = map.x; child != null; child = child.z)
        {
            count++;
        }
        return count;
    }

    /** A key holds its value until the next key when its curve is "stepped". */
    private static boolean stepped(n3.p_2 keyMap)
    {
        // Only the stepped string is honored here; Spine's SkeletonJson also reads a curve given
        // as bezier control-point numbers, for which this returns false.
        n3.p_2 curve = keyMap.A("curve");
        return curve != null && curve.isString() && "stepped".equals(curve.asString());
    }

}
