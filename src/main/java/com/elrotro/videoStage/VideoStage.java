/*
 * Reads an mp4 from the internal files into memory, decodes it with jcodec, and shows its frames
 * stretched over the stage through one Pixmap uploaded to one Texture; with videoBar, a white bar
 * along the bottom grows with play time. asyncLoad has to run before act, since it opens the
 * grabber and decodes the first frame. act advances a clock, converts every frame whose timestamp
 * has been reached, and runs the stage's onFinish once, when the frames run out and the clock has
 * passed the track's duration.
 */
package com.elrotro.videoStage;

import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.nio.ByteBuffer;

/** Plays a chapter's video full screen, then finishes. */
public class VideoStage extends BaseStage {

    public enum VideoType {
        /** A bar under the picture shows how much has played. */
        videoBar
    }

    private final String path;
    private final VideoType type;
    private FrameGrab grab;
    private double duration;
    private PictureWithMetadata frame;
    private Picture rgb;
    private Pixmap pixmap;
    private Texture texture;
    private Texture barTexture;
    private Image bar;
    private float time;
    private boolean ended;

    public VideoStage(String chapterId, int index, VideoType type) {
        super(chapterId);
        // The lesson's files carry the last part of its package as prefix.
        path = "videos/l00lo025_" + chapterId + "_" + index + ".mp4";
        this.type = type;
    }

    @Override
    public void asyncLoad() {
        try {
            // The whole file is held in memory, and the channel reads from the wrapped bytes.
            byte[] bytes = Gdx.files.internal(path).readBytes();
            grab = FrameGrab.createFrameGrab(new ByteBufferSeekableByteChannel(ByteBuffer.wrap(bytes), bytes.length));
            // duration is in the same units as frame timestamps, which act compares with seconds
            // of play.
            duration = grab.getVideoTrack().getMeta().getTotalDuration();
            // The first frame is decoded here to learn the picture size, and it stays pending
            // until act reaches its timestamp.
            frame = grab.getNativeFrameWithMetadata();
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + path, e);
        }
        Picture picture = frame.getPicture();
        // One RGB picture of the first frame's size is reused for every frame.
        rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        // RGB888 stores three bytes a pixel, matching the single RGB plane that toRgb copies byte
        // for byte.
        pixmap = new Pixmap(picture.getWidth(), picture.getHeight(), Pixmap.Format.RGB888);
        texture = new Texture(pixmap);
        Image video = new Image(texture);
        // The picture is stretched to the stage's size whatever its own aspect.
        video.setSize(getWidth(), getHeight());
        addActor(video);
        if (type == VideoType.videoBar) {
            Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGB888);
            white.setColor(Color.WHITE);
            white.fill();
            barTexture = new Texture(white);
            white.dispose();
            bar = new Image(barTexture);
            // The bar starts zero wide and 8 high at the bottom left; act sets its width.
            bar.setBounds(0, 0, 0, 8);
            bar.setName("videoBar");
            addActor(bar);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // ended keeps onFinish from running a second time.
        if (ended) return;
        time += delta;
        try {
            // Each frame shows from its timestamp on; a frame is converted before the next is
            // decoded, and the texture takes the latest.
            boolean shown = false;
            // If several frames fall due in one act, each is converted in turn and only the last
            // reaches the texture.
            while (frame != null && frame.getTimestamp() <= time) {
                toRgb(frame.getPicture());
                frame = grab.getNativeFrameWithMetadata();
                shown = true;
            }
            // The texture is uploaded only when a new frame was converted.
            if (shown) texture.draw(pixmap, 0, 0);
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + path, e);
        }
        // With duration 10, time 2.5 and a stage 1280 wide, the bar is 320 wide; past the end it
        // stays at full width.
        if (bar != null) bar.setWidth(getWidth() * (float) Math.min(1, time / duration));
        // Both are needed: no frame left to decode and the clock past the track's duration.
        if (frame == null && time >= duration) {
            ended = true;
            getOnFinish().run();
        }
    }

    private void toRgb(Picture picture) {
        // The frame is converted from its own colour space into the shared RGB picture.
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        byte[] data = rgb.getPlaneData(0);
        ByteBuffer pixels = pixmap.getPixels();
        // clear() sets the buffer's position to 0 so writing starts at the first pixel.
        pixels.clear();
        // jcodec keeps samples as signed bytes, 128 below their value.
        for (int i = 0; i < data.length; i++) {
            // A stored -128 becomes 0 and 127 becomes 255 once read as unsigned.
            pixels.put((byte) (data[i] + 128));
        }
        // The position goes back to 0 so the texture upload reads the pixmap from its start.
        pixels.clear();
    }

    @Override
    public void dispose() {
        super.dispose();
        texture.dispose();
        pixmap.dispose();
        if (barTexture != null) barTexture.dispose();
    }
}
