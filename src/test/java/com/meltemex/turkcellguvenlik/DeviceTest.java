/*
 * Each test drives one component directly and checks what it leaves behind: toasts and finishing
 * for the lock screen, toasts for admin broadcasts, and the player's data source and music volume
 * for the siren.
 */
package com.meltemex.turkcellguvenlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.util.SoundManager;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The app lock, device admin receiver and siren. */
public class DeviceTest extends AppTestBase {

    /**
     * Builds the lock through its full setup, with the package name as the BUNDLE_KEY extra.
     */
    private BlockerActivity blocker(String bundle) {
        Intent intent = new Intent(app, BlockerActivity.class).putExtra(BlockerActivity.BUNDLE_KEY, bundle);
        return Robolectric.buildActivity(BlockerActivity.class, intent).setup().get();
    }

    @Test
    public void appLockChecksThePackagePassword() {
        // Written to the same preferences that getAppPassword reads, keyed by package name; commit
        // stores it synchronously, before the activity is built.
        app.sharedPref.edit().putString("com.example.bank", "1234").commit();
        BlockerActivity lock = blocker("com.example.bank");
        lock.mPasswordEt.setText("0000");
        click(lock.mButton);
        assertEquals(app.getString(R.string.wrongPasswordText), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        lock.onBackPressed();
        // A wrong password keeps the lock up, and Back does not close it either.
        assertFalse(lock.isFinishing());

        lock.mPasswordEt.setText("1234");
        click(lock.mButton);
        assertTrue(lock.isFinishing());

        // A package with no stored password opens on a click, with the field left empty.
        BlockerActivity open = blocker("com.example.other");
        click(open.mButton);
        assertTrue(open.isFinishing());
    }

    @Test
    public void deviceAdminReceiverShowsItsState() {
        // setClass makes the broadcast explicit to the receiver, and idling the main looper runs
        // onReceive before the toast is read.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setClass(app, AdminAccessReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("enabled", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setClass(app, AdminAccessReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sirenPlaysItsClipAtFullVolumeAndStops() throws Exception {
        // The transform turns a file descriptor into a comparable key, and MediaInfo gives every
        // source an 8000 ms duration and no preparation delay.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 1 lets the test see the volume raised to the maximum while playing and put
        // back to 1 on stop.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

        SoundManager siren = new SoundManager(app);
        siren.playLoopedSound(8);
        Field field = SoundManager.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        AssetFileDescriptor clip = app.getResources().openRawResourceFd(R.raw.siren_8sn);
        // Type 8 must load the raw siren_8sn clip, compared as the data source built from its
        // descriptor, offset and length.
        assertEquals(DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength()),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        siren.stopSound();
        assertFalse(player.isPlaying());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        try {
            // An IOException from playLoopedSound passes; returning normally fails the test.
            new SoundManager(app).playLoopedSound(5);
            fail("type 5 has no clip");
        } catch (IOException expected) {
        }
    }
}
