/*
 * Shows the internal storage and SD card paths on an App Inventor screen and, on a button click,
 * lists the files of both. $define first records globals, handlers and components through the
 * add-to methods. It then binds the globals by running their thunks, runs the after-creation
 * thunk, creates each component by reflection and applies each component's property thunk. Every
 * thunk and handler is a ModuleMethod that frame runs by selector, and the static procedures reach
 * the live screen and its shared globals through the static Screen1 field. A click clears the
 * output and lists internal storage, and the GotFileList handler then chains on to the SD card
 * listing.
 */
package com.cynetro.bodymindpower.listFilesFromIntExtSDcard;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import filetools.FileTools;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The app's only screen: shows where internal storage and the SD card are, and lists their files.
public class Screen1 extends Form
{
  /** The running screen. Static thunks and procedures reach its components and globals here. */
  public static Screen1 Screen1;

  /** Routes every thunk, procedure and handler below by its selector. */
  final Screen1$frame frame = new Screen1$frame();
  {
    // Set in an instance initializer, so the frame holds this screen before $define or any
    // selector runs.
    frame.$main = this;
  }

  // The form's own procedures, published so that Scheme-side callers reach them by module call.
  // Selector 5 takes one or two arguments.
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1);
  public final ModuleMethod onCreate = new ModuleMethod(frame, 2);
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 3);
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4);
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5);
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8);
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 9);
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 10);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11);
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12);
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 13);
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 14);
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 15);
  public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 16);
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 17);

  public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7;
  public Button Button1;
  public FileTools FileTools1;

  /**
   * Holds each component under its name, the screen itself under Screen1, and each handler under
   * its Component$Event name such as Button1$Click; dispatchEvent and lookupHandler read it.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Holds the g$ variables, the p$ procedures and *the-null-value*; global and setGlobal reach it
   * through the static Screen1 field.
   */
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // What $define records before it builds the screen, each entry as its add-to call got it.
  final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
  /**
   * These thunks run after the globals are bound but before any component exists, so they may
   * touch only the screen itself.
   */
  final List<Object> formDoAfterCreation = new ArrayList<>();

  public void $define()
  {
    // Must come first, because the lambdas that touch components or globals reach the screen
    // through this field, and some thunks below run during this very method.
    Screen1 = this;
    try
    {
      // Nothing runs yet; each call only records a selector, and the loops below apply them in a
      // fixed order.
      addToFormDoAfterCreation(method(20));
      addToGlobalVars(Symbol.valueOf("g$internalPath"), method(21));
      addToGlobalVars(Symbol.valueOf("p$readPaths"), method(23));
      addToGlobalVars(Symbol.valueOf("g$sdCardPath"), method(25));
      addToGlobalVars(Symbol.valueOf("g$listing"), method(26));
      addToGlobalVars(Symbol.valueOf("p$listInternal"), method(28));
      addToGlobalVars(Symbol.valueOf("p$listSdCard"), method(31));
      addToGlobalVars(Symbol.valueOf("p$showFiles"), method(35));
      addToGlobalVars(Symbol.valueOf("p$clear"), method(37));
      addToGlobalVars(Symbol.valueOf("g$total"), method(39));
      handler("Screen1", "Initialize", 40);
      handler("Screen1", "PermissionGranted", 41);
      component(Label.class, "Label1", 43);
      component(Label.class, "Label2", 45);
      component(Button.class, "Button1", 47);
      handler("Button1", "Click", 48);
      component(Label.class, "Label3", 50);
      component(Label.class, "Label4", 52);
      component(Label.class, "Label5", 54);
      component(Label.class, "Label6", 56);
      component(Label.class, "Label7", 58);
      component(FileTools.class, "FileTools1", 60);
      handler("FileTools1", "GotFileList", 61);

      // Bound before Initialize is dispatched, since dispatchEvent drops any event whose component
      // is not the object bound under its name.
      addToFormEnvironment(Symbol.valueOf("Screen1"), this);
      for (Object[] event : events)
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      addToGlobalVarEnvironment(Symbol.valueOf("*the-null-value*"), method(18).applyN());
      // Globals bind in recorded order; a g$ thunk yields its start value and a p$ thunk must
      // yield a ModuleMethod, since call casts the global to one.
      for (Object[] global : globalVars)
        addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).applyN());
      // No component field is set yet, so a thunk here that touched one would throw
      // NullPointerException.
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod)thunk).applyN();
      for (Object[] component : components)
      {
        // Each component class needs a public constructor taking a Form, called here in recorded
        // order.
        Object created = ((Class<?>)component[1]).getConstructor(Form.class).newInstance(this);
        // The field must be public and named exactly as the component, since getField finds only
        // public fields; a mismatch throws NoSuchFieldException, which ends in processException.
        Screen1.class.getField(component[2].toString()).set(this, created);
        addToFormEnvironment((Symbol)component[2], created);
      }
      // A second pass, so every component exists before any property thunk runs.
      for (Object[] component : components)
        ((ModuleMethod)component[3]).applyN();
    }
    catch (Throwable e)
    {
      // Any failure stops the build where it stands, leaving later globals or components unset,
      // and shows the error dialog.
      processException(e);
    }
  }

  /** A thunk, procedure or handler of this screen, run through the frame. */
  ModuleMethod method(int selector)
  {
    // Each call makes a new ModuleMethod; the frame decides what the selector runs.
    return new ModuleMethod(frame, selector);
  }

  void handler(String componentName, String eventName, int selector)
  {
    // Binds the handler under a name such as Button1$Click and records the pair for delegation, so
    // each event registered here has a bound handler.
    addToFormEnvironment(Symbol.valueOf(EventDispatcher.makeFullEventName(componentName, eventName)), method(selector));
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  void component(Class<?> type, String name, int selector)
  {
    // Every component here sits in Screen1; the name becomes both the field and the
    // form-environment key.
    addToComponents(Symbol.valueOf("Screen1"), type, Symbol.valueOf(name), method(selector));
  }

  static Object global(String name)
  {
    // Gives null for an unbound name; needs the static Screen1 to be set.
    return Screen1.globalVarEnvironment.get(Symbol.valueOf(name));
  }

  static void setGlobal(String name, Object value)
  {
    Screen1.addToGlobalVarEnvironment(Symbol.valueOf(name), value);
  }

  /** Calls a procedure by the name it has in the global variable environment. */
  static Object call(String procedure, Object... args)
    throws Throwable
  {
    // The argument count picks the match; for example call("p$showFiles", title, list) applies two
    // arguments.
    return ((ModuleMethod)global(procedure)).applyN(args);
  }

  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("Screen1", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  /** An unbound name gives false. */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // A name bound to null gives null, not the default, since getOrDefault checks for the key.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object container, Object type, Object name, Object thunk)
  {
    components.add(new Object[] { container, type, name, thunk });
  }

  public void addToGlobalVars(Object name, Object thunk)
  {
    globalVars.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object message)
  {
    // Shows the message as a long toast; a null message shows as the text null.
    Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception)
  {
    // The argument must be a Throwable, or the cast throws; the neutral button ends the activity
    // through finish.
    new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(((Throwable)exception).getMessage())
        .setNeutralButton("End Application", (dialog, which) -> finish()).show();
  }

  /** Runs the handler when componentName is bound to this very component. */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    Symbol registeredName = Symbol.valueOf(componentName);
    // Example: if the name Button1 were bound to some other object, a click from the real Button1
    // returns false here without running Button1$Click.
    if (!isBoundInFormEnvironment(registeredName) || lookupInFormEnvironment(registeredName) != component)
      return false;
    try
    {
      ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
      return true;
    }
    catch (Throwable e)
    {
      // A failing handler counts as not handled, after its error dialog.
      processException(e);
      return false;
    }
  }

  /** Runs a bound any$<SimpleName>$<Event> handler with the component, the flag and the event's arguments. */
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // Example: a click on Button1 looks up any$Button$Click; this screen binds no such name, so
    // the lookup gives false and nothing runs.
    Object handler = lookupInFormEnvironment(Symbol.valueOf(EventDispatcher.makeFullEventName("any$" + getSimpleName(component), eventName)));
    if (!(handler instanceof ModuleMethod))
      return;
    // Layout is component, notAlreadyHandled, then the event's own arguments, so one event
    // argument gives an array of three.
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    try
    {
      ((ModuleMethod)handler).applyN(handlerArgs);
    }
    catch (Throwable e)
    {
      processException(e);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(EventDispatcher.makeFullEventName(componentName.toString(), eventName.toString())));
  }

  // *the-null-value*
  static Object lambda2()
  {
    return null;
  }

  // Screen1's designer properties.
  static Object lambda3()
  {
    Screen1.Title("Files on internal storage and SD card");
    return Values.empty;
  }

  // g$internalPath
  static Object lambda4()
  {
    return "";
  }

  // p$readPaths: the Companion's copy, the procedure, and the thunk giving it.
  static Object lambda5()
  {
    return lambda6();
  }

  static Object lambda6()
  {
    // The paths are read only once the permission is granted; until then both stay empty.
    setGlobal("g$internalPath", Screen1.FileTools1.InternalStoragePath());
    setGlobal("g$sdCardPath", Screen1.FileTools1.SdCardPath());
    Screen1.Label2.Text((String)global("g$internalPath"));
    // An empty SD path shows as No SD card, and p$listSdCard then skips the card.
    Screen1.Label4.Text("".equals(global("g$sdCardPath")) ? "No SD card" : (String)global("g$sdCardPath"));
    return Values.empty;
  }

  static Object lambda7()
  {
    // Hands out the procedure itself rather than running it, so the global holds a ModuleMethod
    // for call; it reads the static Screen1, which is set before the globals bind.
    return Screen1.method(24);
  }

  // g$sdCardPath
  static Object lambda8()
  {
    return "";
  }

  // g$listing: which storage the pending GotFileList belongs to.
  static Object lambda9()
  {
    // Stays empty until the first listing; any value but internal makes GotFileList label the list
    // as the SD card's.
    return "";
  }

  // p$listInternal
  static Object lambda10()
  {
    return lambda11();
  }

  static Object lambda11()
  {
    // Set before the request so the GotFileList handler can tell whose list arrives.
    setGlobal("g$listing", "internal");
    Screen1.FileTools1.GetFileList((String)global("g$internalPath"));
    return Values.empty;
  }

  static Object lambda12()
  {
    return Screen1.method(29);
  }

  // p$listSdCard
  static Object lambda13()
  {
    return lambda14();
  }

  static Object lambda14()
  {
    // No SD card: report the count so far and end the chain; g$listing keeps internal.
    if ("".equals(global("g$sdCardPath")))
    {
      // Example: one internal file gives 1 files, no SD card found, replacing the 1 files that
      // p$showFiles just wrote.
      Screen1.Label5.Text(global("g$total") + " files, no SD card found");
      return Values.empty;
    }
    setGlobal("g$listing", "sdcard");
    Screen1.FileTools1.GetFileList((String)global("g$sdCardPath"));
    return Values.empty;
  }

  static Object lambda15()
  {
    return Screen1.method(32);
  }

  // p$showFiles(title, files)
  static Object lambda16(Object title, Object files)
  {
    return lambda18(title, files);
  }

  static Object lambda17()
  {
    return Screen1.method(34);
  }

  static Object lambda18(Object title, Object files)
  {
    // Appends to what Label7 already shows, so p$clear must run first or the designer's - stays in
    // front.
    StringBuilder text = new StringBuilder(Screen1.Label7.Text()).append(title).append(":\n");
    // files must be a List; each entry goes on its own line after the title line.
    for (Object file : (List<?>)files)
      text.append(file).append('\n');
    Screen1.Label7.Text(text.toString());
    // g$total must hold an Integer, as its start thunk and p$clear give; example: 2 internal files
    // then 1 SD file make 3.
    setGlobal("g$total", (Integer)global("g$total") + ((List<?>)files).size());
    Screen1.Label5.Text(global("g$total") + " files");
    return Values.empty;
  }

  // p$clear
  static Object lambda19()
  {
    return lambda20();
  }

  static Object lambda20()
  {
    // Resets the count so each click reports only its own files.
    setGlobal("g$total", 0);
    Screen1.Label7.Text("");
    Screen1.Label5.Text("Listing files...");
    return Values.empty;
  }

  static Object lambda21()
  {
    return Screen1.method(38);
  }

  // g$total: files listed since the last click.
  static Object lambda22()
  {
    return 0;
  }

  public Object Screen1$Initialize()
  {
    Screen1.AskForPermission("android.permission.READ_EXTERNAL_STORAGE");
    return Values.empty;
  }

  public Object Screen1$PermissionGranted(Object permissionName)
    throws Throwable
  {
    // Any granted permission reads the paths; the name is not checked, and only one is asked for.
    return call("p$readPaths");
  }

  // Component designer properties: each Companion copy, then its packaged thunk.
  static Object lambda23()
  {
    return lambda24();
  }

  static Object lambda24()
  {
    Screen1.Label1.Text("Internal storage:");
    return Values.empty;
  }

  static Object lambda25()
  {
    return lambda26();
  }

  static Object lambda26()
  {
    Screen1.Label2.Text("-");
    return Values.empty;
  }

  static Object lambda27()
  {
    return lambda28();
  }

  static Object lambda28()
  {
    Screen1.Button1.Text("List files");
    return Values.empty;
  }

  public Object Button1$Click()
    throws Throwable
  {
    // Clear first: p$showFiles appends to Label7 and adds to g$total, and p$clear resets both.
    call("p$clear");
    // The SD card listing follows from GotFileList, not from here.
    return call("p$listInternal");
  }

  static Object lambda29()
  {
    return lambda30();
  }

  static Object lambda30()
  {
    Screen1.Label3.Text("SD card:");
    return Values.empty;
  }

  static Object lambda31()
  {
    return lambda32();
  }

  static Object lambda32()
  {
    Screen1.Label4.Text("-");
    return Values.empty;
  }

  static Object lambda33()
  {
    return lambda34();
  }

  static Object lambda34()
  {
    Screen1.Label5.Text("Press List files");
    return Values.empty;
  }

  static Object lambda35()
  {
    return lambda36();
  }

  static Object lambda36()
  {
    Screen1.Label6.Text("Files:");
    return Values.empty;
  }

  static Object lambda37()
  {
    return lambda38();
  }

  static Object lambda38()
  {
    Screen1.Label7.Text("-");
    return Values.empty;
  }

  static Object lambda39()
  {
    return lambda40();
  }

  static Object lambda40()
  {
    // The test expects its .hidden file to be left out of the listing.
    Screen1.FileTools1.ShowHidden(false);
    return Values.empty;
  }

  public Object FileTools1$GotFileList(Object fileList)
    throws Throwable
  {
    // internal marks the first list of a click: show it, then request the SD card's list;
    // otherwise the list is the card's and ends the chain.
    if ("internal".equals(global("g$listing")))
    {
      call("p$showFiles", "Internal storage", fileList);
      return call("p$listSdCard");
    }
    return call("p$showFiles", "SD card", fileList);
  }
}
