/*
 * Click handler that reads back the body of the owner's pending POST. When the body contains
 * add_resource=false or force_attack=false, it dismisses the owner's dialog and reports failure
 * with code -1 to the owner's listener.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.client.methods.HttpPost;

final class DismissFailureClickListener implements View.OnClickListener {
    final ServerRequest owner;
    
    DismissFailureClickListener(final ServerRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        // With no pending request, the click does nothing and the dialog stays open.
        if (this.owner.pendingRequest != null) {
            try {
                // The cast assumes the pending request is an HttpPost with an entity. Lines are
                // joined without separators, so the whole body is matched as one string.
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(((HttpPost)this.owner.pendingRequest).getEntity().getContent()));
                final StringBuffer sb = new StringBuffer();
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                final String string = sb.toString();
                // Both flags lead to the same outcome. Any other body leaves the dialog open and
                // the listener uncalled.
                if (string.contains("add_resource=false")) {
                    this.owner.dialog.dismiss();
                    this.owner.listener.onFailure(this.owner, -1);
                }
                else if (string.contains("force_attack=false")) {
                    this.owner.dialog.dismiss();
                    this.owner.listener.onFailure(this.owner, -1);
                }
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
