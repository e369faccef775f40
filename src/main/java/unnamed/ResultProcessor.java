/*
 * Callback that dialogs call with themselves and their result.
 */
package unnamed;

import java.awt.Dialog;

interface ResultProcessor {

    public void processResult(Dialog dialog,
                              Object result);
}
