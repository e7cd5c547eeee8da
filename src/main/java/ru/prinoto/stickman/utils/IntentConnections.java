/*
 * Builds the intents that open the purchase screen and the backup screen, with the application
 * instance as context. The backup intent sets EXTRA_RESTORE to false to create a backup and to
 * true to restore one.
 */
package ru.prinoto.stickman.utils;

import android.content.Intent;

import checkout.app.PurchaseActivity3;
import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.backup.Backup;

public class IntentConnections {

    public static Intent purchase() {
        return new Intent(StickmanApp.sInstance, PurchaseActivity3.class);
    }

    public static Intent createBackup() {
        return new Intent(StickmanApp.sInstance, Backup.class).putExtra(Backup.EXTRA_RESTORE, false);
    }

    public static Intent restoreBackup() {
        return new Intent(StickmanApp.sInstance, Backup.class).putExtra(Backup.EXTRA_RESTORE, true);
    }
}
