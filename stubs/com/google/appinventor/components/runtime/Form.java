// Stand-in for App Inventor's Form: the Activity that a compiled screen extends.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class Form extends Activity implements Component
{
  private LinearLayout layout;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroller = new ScrollView(this);
    scroller.addView(layout);
    setContentView(scroller);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  public Form getDispatchDelegate()
  {
    return this;
  }

  /** Adds a visible component's view below the others. */
  public void $add(View view)
  {
    layout.addView(view);
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  /** Fires PermissionGranted now when the permission is held, else once the user grants it. */
  public void AskForPermission(String permissionName)
  {
    // A refusal fires nothing in this stub, unlike App Inventor's Form, which reports a denied
    // permission through its PermissionDenied event.
    if (checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED)
      EventDispatcher.dispatchEvent(this, "PermissionGranted", permissionName);
    else
      requestPermissions(new String[] { permissionName }, 1);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    for (int i = 0; i < permissions.length; i++)
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
        EventDispatcher.dispatchEvent(this, "PermissionGranted", permissions[i]);
  }
}
