/*
 * Click handler that resends the owner's pending POST with a confirmation flag turned on. It reads
 * the old body back and replaces add_resource=false or force_attack=false with the value 1. It
 * then posts the result to the same URI through sendPost and dismisses the owner's dialog.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.client.methods.HttpPost;

final class RetryWithFlagsClickListener implements View.OnClickListener {
    final ServerRequest owner;
    
    RetryWithFlagsClickListener(final ServerRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        // Confirm is disabled before any check, so it stays disabled even when there is no pending
        // request or neither flag matches.
        this.owner.dialog.disableConfirm();
        if (this.owner.pendingRequest != null) {
            try {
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
                // The resend reuses the pending request's URI, so only the body changes. sendPost
                // rebuilds the owner's request field, signing and sequence for the new body.
                final String string2 = this.owner.pendingRequest.getURI().toString();
                // Resend the original body with the confirmation flag switched on
                if (string.contains("add_resource=false")) {
                    this.owner.sendPost(string2, string.replace("add_resource=false", "add_resource=1"));
                    this.owner.dialog.dismiss();
                }
                // This is not an else branch. A body holding both flags is posted twice, and the
                // second post changes only force_attack because it starts from the original
                // string.
                if (string.contains("force_attack=false")) {
                    this.owner.sendPost(string2, string.replace("force_attack=false", "force_attack=1"));
                    this.owner.dialog.dismiss();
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
