package com.novell.securerconsole;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class RConsoleRegistration implements Registration
{
   static final String PROPERTY_FILE = "query.properties";
   private static final String PROPERTY_KEY = "rmver"; 
   private static final String VERSION_ZFD = "zfd";
   private static final String VERSION_ZFS = "zfs";
   private static final String VERSION_BOTH = "both";

   private static final String NCP_SERVER = "NCP Server";

   private boolean isIndyInstalled()
   {
      try
      {
         // Relative path, so the file is looked up in the process working directory.
         File file = new File(PROPERTY_FILE);
         FileInputStream fin = new FileInputStream(file);
         Properties prop = new Properties();
         prop.load(fin);
         fin.close();

         String zfsProp = prop.getProperty(PROPERTY_KEY);
         System.out.println("ZFS Version Property == " + zfsProp + "\n");

         // The match ignores case, so "ZFS", "zfs" or "Both" all count; "zfd" or a missing key do
         // not.
         if (zfsProp != null && (zfsProp.toLowerCase().equals(VERSION_ZFS) || zfsProp.toLowerCase().equals(VERSION_BOTH)))
         {
            return true;
         }
      }
      catch(FileNotFoundException e) { return(false); }
      catch(IOException e) { return(false); }
      return(false);
   }
   /**
    * This method tells console one about this snapin.
    * It tells console one providing the correct resources
    * by specifing which type of namepace and which type of
    * snapin it wishes to be enabled for.
    * <P>
    * @return RegistrationItem[] - an array of items for console one
    * to handle
    */
   public RegistrationItem[]
   getRegistration()
   {
      if (isIndyInstalled())
      {
         // Must be set before ConsoleOne builds the popup snapin, since getMenuItems reads this
         // static flag to pick its label.
         RConsolePopupMenuSnapin.indy = true;
         // In this mode only the popup snapin is registered; the menu snapin is left out.
         RegistrationItem[] reg = new RegistrationItem [] {

            //register the popup menu snapin
            new RegistrationItem(
                                 new NamespaceTypeScope(
                                                        Shell.SNAPIN_POPUP_MENU,
                                                        NDSNamespace.name, NCP_SERVER)
                                 , "com.novell.securerconsole.RConsolePopupMenuSnapin")
         };
         return reg;
      }
      else
      {
         // Both snapins are scoped to NCP Server objects in the NDS namespace.
         RegistrationItem[] reg = new RegistrationItem [] {
             //register the menu snapin
             new RegistrationItem(
                                  new NamespaceTypeScope(
                                                         Shell.SNAPIN_MENU,
                                                         NDSNamespace.name, NCP_SERVER)
                                  , "com.novell.securerconsole.RConsoleMenuSnapin")
 
             //register the popup menu snapin
             , new RegistrationItem(
                                    new NamespaceTypeScope(
                                                           Shell.SNAPIN_POPUP_MENU,
                                                           NDSNamespace.name, NCP_SERVER)
                                    , "com.novell.securerconsole.RConsolePopupMenuSnapin")
          };

          return reg;
      }
   }
}
