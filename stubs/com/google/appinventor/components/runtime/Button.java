// Stand-in for App Inventor's Button: fires Click when its view is clicked.
package com.google.appinventor.components.runtime;

import android.view.View;

public class Button implements Component
{
  private final Form form;
  private final android.widget.Button view;

  public Button(Form form)
  {
    this.form = form;
    view = new android.widget.Button(form);
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    form.$add(view);
  }

  public Form getDispatchDelegate()
  {
    return form;
  }

  public View getView()
  {
    return view;
  }

  public void Text(String text)
  {
    view.setText(text);
  }
}
