// Stand-in for App Inventor's Label: a line of text on the form.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label implements Component
{
  private final Form form;
  private final TextView view;

  public Label(Form form)
  {
    this.form = form;
    view = new TextView(form);
    form.$add(view);
  }

  public Form getDispatchDelegate()
  {
    return form;
  }

  public String Text()
  {
    return view.getText().toString();
  }

  public void Text(String text)
  {
    view.setText(text);
  }
}
