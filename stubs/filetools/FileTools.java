// Stand-in for the FileTools extension: storage paths and folder listings, fired as GotFileList.
package filetools;

import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileTools implements Component
{
  private final Form form;
  private boolean showHidden = true;

  public FileTools(Form form)
  {
    this.form = form;
  }

  public Form getDispatchDelegate()
  {
    return form;
  }

  public void ShowHidden(boolean showHidden)
  {
    this.showHidden = showHidden;
  }

  public String InternalStoragePath()
  {
    return Environment.getExternalStorageDirectory().getPath();
  }

  /** The first removable volume's directory, or "" when there is none. */
  public String SdCardPath()
  {
    for (StorageVolume volume : form.getSystemService(StorageManager.class).getStorageVolumes())
      if (volume.isRemovable() && volume.getDirectory() != null)
        return volume.getDirectory().getPath();
    return "";
  }

  /** Fires GotFileList with the folder's file names, sorted; empty for a missing folder. */
  public void GetFileList(String path)
  {
    List<String> names = new ArrayList<>();
    String[] found = new File(path).list();
    if (found != null)
      for (String name : found)
        if (showHidden || !name.startsWith("."))
          names.add(name);
    Collections.sort(names);
    EventDispatcher.dispatchEvent(this, "GotFileList", names);
  }
}
