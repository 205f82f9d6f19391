// Stand-in for App Inventor's Component: anything that fires events through a form.
package com.google.appinventor.components.runtime;

public interface Component
{
  /** The form whose handlers receive this component's events. */
  Form getDispatchDelegate();
}
