/*
 * Settings page that shows compare options in two tabs, General and Compare, both filled by one
 * CompareOptionsPage. The constructor builds a separate SettingsNode from the tree's
 * CompareSettings value through CompareSettings.createPanel. loadSettings and storeSettings work
 * on that node's value, and commit always commits the node and commits the original tree only on
 * request. refresh passes straight to the compare context.
 */
package norterex;

import com.syntevo.q.gui.Widgets;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

final class CompareOptionsTabs implements SettingsPage {
   private final CompareOptionsPage page;
   /**
    * Node returned by CompareSettings.createPanel for the tree's value; all loading, storing and
    * committing of compare options go through it.
    */
   private final SettingsNode settingsNode;
   final SettingsNode settingsTree;
   final CompareContext settingsContext;

   CompareOptionsTabs(SettingsNode settingsTree, CompareContext context) {
      this.settingsTree = settingsTree;
      this.settingsContext = context;
      this.page = new CompareOptionsPage(true);
      // The tree's value must be a CompareSettings, or this cast fails.
      this.settingsNode = CompareSettings.createPanel((CompareSettings)settingsTree.getValue());
   }

   @Override
   public void initFocusOrder(FocusOrder focusOrder) {
      if (focusOrder == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      } else {
         // Main controls and secondary controls each get their own child focus order, both created
         // under the given order.
         FocusOrder child = focusOrder.createChild();
         this.page.registerFocus(child);
         this.page.registerSecondaryFocus(focusOrder.createChild());
      }
   }

   @Override
   public Control createControl(Composite composite) {
      if (composite == null) {
         throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", "0"));
      }

      // The tab order is fixed: General first, then Compare.
      TabFolder tabFolder = Widgets.createTabFolder(composite);
      Composite tab = Widgets.createTab(tabFolder, "General");
      this.page.createGeneralControls(tab);
      tab = Widgets.createTab(tabFolder, "Compare");
      this.addComparePage(tab);
      if (tabFolder == null) {
         throw new IllegalStateException(String.format("@NotNull method must not return null"));
      } else {
         return tabFolder;
      }
   }

   private void addComparePage(Composite comp) {
      this.page.createCompareControls(comp);
   }

   @Override
   public boolean isAvailable() {
      // Always available; this page has no condition for being hidden.
      return true;
   }

   @Override
   public void loadSettings() {
      this.page.applyCompareSettings((CompareSettings)this.settingsNode.getValue());
   }

   @Override
   public void storeSettings() {
      this.page.saveCompareSettings((CompareSettings)this.settingsNode.getValue());
   }

   @Override
   public void commit(boolean includeTree) {
      // The page's own node is committed first; includeTree decides whether the original tree is
      // committed as well.
      this.settingsNode.commit();
      if (includeTree) {
         this.settingsTree.commit();
      }

   }

   @Override
   public void refresh() {
      this.settingsContext.refresh();
   }
}
