// Stand-in for the host's sticker core; the host's implementation also serves the extension interface.
package com.yymobile.core.mobilelive;

import com.yymobile.core.sticker.IMobileLiveStickerCoreEXT;

public interface IMobileLiveStickerCore extends IMobileLiveStickerCoreEXT {
}
