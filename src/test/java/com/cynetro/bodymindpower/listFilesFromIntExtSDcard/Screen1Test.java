/*
 * Runs Screen1 under Robolectric and checks what it shows and does. launch builds the activity
 * through setup, so $define and Initialize have run, and PermissionGranted too when READ is
 * already held. grant and sdCard therefore take effect at launch only when called before it. The
 * tests drive the screen through clicks, permission results and direct module calls.
 */
package com.cynetro.bodymindpower.listFilesFromIntExtSDcard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test
{
  static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

  static Screen1 launch()
  {
    // setup runs onCreate and the later lifecycle steps, so the screen is fully built on return.
    return Robolectric.buildActivity(Screen1.class).setup().get();
  }

  static void grant()
  {
    // Grants READ to the application; called before launch, Initialize then finds it held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
  }

  static File sdCard(String... names)
    throws Exception
  {
    // A folder in the cache directory, registered below as a removable mounted volume, becomes the
    // SD card path.
    File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
    root.mkdirs();
    for (String name : names)
      new File(root, name).createNewFile();
    StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
    shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", root, "SD card", Process.myUserHandle(),
        Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
    return root;
  }

  static String[] lines(Screen1 screen)
  {
    // split drops trailing empty strings, so the final newline of each listing adds no empty
    // element.
    return screen.Label7.Text().split("\n");
  }

  /** Prints what the screen shows at launch: mvn -q test -Dtest=Screen1Test#launchShowsScreenAndAsksForPermission */
  @Test
  public void launchShowsScreenAndAsksForPermission()
  {
    Screen1 screen = launch();
    String shown = screen.getTitle() + "\n" + screen.Label1.Text() + " " + screen.Label2.Text() + "\n"
        + ((android.widget.Button)screen.Button1.getView()).getText() + "\n" + screen.Label3.Text() + " "
        + screen.Label4.Text() + "\n" + screen.Label5.Text() + "\n" + screen.Label6.Text() + " " + screen.Label7.Text();
    System.out.println(shown);
    assertEquals("Files on internal storage and SD card\nInternal storage: -\nList files\nSD card: -\n"
        + "Press List files\nFiles: -", shown);
    // READ was not held, so Initialize asked for it.
    assertEquals(READ, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void grantShowsPaths()
    throws Exception
  {
    File root = sdCard();
    Screen1 screen = launch();
    assertEquals("-", screen.Label2.Text());
    grant();
    // Request code 1 is the one AskForPermission uses; this delivers the grant that the launch
    // asked for.
    screen.onRequestPermissionsResult(1, new String[] { READ }, new int[] { PackageManager.PERMISSION_GRANTED });
    assertEquals(Environment.getExternalStorageDirectory().getPath(), screen.Label2.Text());
    assertEquals(root.getPath(), screen.Label4.Text());
  }

  @Test
  public void clickListsInternalThenSdCard()
    throws Exception
  {
    // The dot-file is expected to be left out and the rest sorted, so a.txt comes before b.txt.
    for (String name : new String[] { "b.txt", "a.txt", ".hidden" })
      new File(Environment.getExternalStorageDirectory(), name).createNewFile();
    sdCard("c.txt");
    grant();
    Screen1 screen = launch();
    screen.Button1.getView().performClick();
    // The second click clears the first, so the lines show one listing and the count is 3, not 6.
    screen.Button1.getView().performClick();
    assertArrayEquals(new String[] { "Internal storage:", "a.txt", "b.txt", "SD card:", "c.txt" }, lines(screen));
    assertEquals("3 files", screen.Label5.Text());
  }

  @Test
  public void clickWithoutSdCardSaysSo()
    throws Exception
  {
    new File(Environment.getExternalStorageDirectory(), "a.txt").createNewFile();
    grant();
    Screen1 screen = launch();
    assertEquals("No SD card", screen.Label4.Text());
    screen.Button1.getView().performClick();
    assertArrayEquals(new String[] { "Internal storage:", "a.txt" }, lines(screen));
    assertEquals("1 files, no SD card found", screen.Label5.Text());
  }

  @Test
  public void formProceduresAnswerModuleCalls()
    throws Throwable
  {
    Screen1 screen = launch();
    ModuleMethod lookup = screen.lookup$Mnin$Mnform$Mnenvironment;
    assertSame(screen.Button1, lookup.applyN(Symbol.valueOf("Button1")));
    // With two arguments the second is the fallback for an unbound name.
    assertEquals("default", lookup.applyN(Symbol.valueOf("Nothing"), "default"));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Label7")));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Nothing")));
    try
    {
      // A String where a Symbol is expected fails as argument 1.
      lookup.applyN("Button1");
      fail();
    }
    catch (WrongType e)
    {
      assertEquals(1, e.number);
    }
    screen.send$Mnerror.applyN("Disk full");
    assertEquals("Disk full", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void failingHandlerShowsRuntimeError()
    throws Throwable
  {
    Screen1 screen = launch();
    // A handler that takes no call with no arguments: applying it throws.
    screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("Button1$Click"), screen.process$Mnexception);
    // The handler's error makes dispatchEvent report the event as unhandled.
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[0]));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ShadowAlertDialog shown = shadowOf(dialog);
    assertEquals("Runtime Error", shown.getTitle());
    // Selector 14 is process$Mnexception, applied here with no arguments.
    assertEquals("wrong number of arguments for selector 14", shown.getMessage());
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The button's click is delivered through the main looper, so the looper must run before
    // isFinishing can be true.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }
}
