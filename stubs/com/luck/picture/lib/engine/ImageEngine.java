// Stand-in for PictureSelector v3 (com.luck.picture.lib): engine.ImageEngine, how the picker
// would load thumbnails (this stand-in hands picking to the system picker, which draws its own).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
