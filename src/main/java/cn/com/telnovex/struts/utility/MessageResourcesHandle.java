/*
 * Lazily builds a Struts MessageResources bundle from a name set through setMessageName, then
 * answers message lookups from it. The name must be set before the first lookup. Until a bundle
 * has been created, each getMessage call retries creation. Lookups return null when no name is set
 * or creation fails, and the bundle is told to return null for missing keys.
 */
package cn.com.telnovex.struts.utility;

import java.util.Locale;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;

public class MessageResourcesHandle 
{
  protected MessageResources application = null;
  protected static MessageResourcesHandle instance = null;

  public static MessageResourcesHandle getInstance()
  {
    if (instance == null)
      instance = new MessageResourcesHandle();

    return instance;
  }

  private boolean isInited = false;
  private String messageName;

  protected MessageResourcesHandle()
  {
  }

  public String getMessage(String aKey)
  {
    // A null locale makes MessageResources use its default locale.
    return getMessage(null, aKey);
  }

  public String getMessage(Locale aLocal, String aKey)
  {
    if (!this.isInited) {
      initMessageResources();
    }
    if (this.application != null) {
      return this.application.getMessage(aLocal, aKey);
    }
    return null;
  }

  public String getMessageName()
  {
    return this.messageName;
  }

  public MessageResources getMessageResource()
  {
    return null;
  }

  protected void initMessageResources()
  {
    // Without a name, isInited stays false, so the next lookup tries again.
    if (this.messageName == null) {
      this.application = null;
      return;
    }

    MessageResourcesFactory factoryObject = null;
    factoryObject = MessageResourcesFactory.createFactory();
    if (factoryObject == null)
      this.application = null;
    else {
      this.application = factoryObject.createResources(this.messageName);
    }
    // isInited is set only on success, so a failed creation is retried on every lookup.
    if (this.application != null) {
      this.application.setReturnNull(true);
      this.isInited = true;
    }
  }

  public void setMessageName(String aMessageName)
  {
    this.messageName = aMessageName;
  }
}
