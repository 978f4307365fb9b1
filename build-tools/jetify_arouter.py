#!/usr/bin/env python3
"""Jetifies ARouter's annotation processor, as the Android Gradle build does (enableJetifier).

usage: jetify_arouter.py LOCAL_REPOSITORY   (run by pom.xml at generate-sources)
arouter-compiler 1.5.2 knows fragments only as android.support.v4.app.Fragment; this writes a copy
whose class files name androidx.fragment.app.Fragment instead, as the artifact
local.jetified:arouter-compiler:1.5.2 (same dependencies) in the local repository, which the
compiler's annotationProcessorPaths name.
"""
import os
import struct
import sys
import zipfile

MAP = {b"android.support.v4.app.Fragment": b"androidx.fragment.app.Fragment",
       b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment"}


def patch_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + n]
            for old, new in MAP.items():
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + n
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5,
                    5: 9, 6: 9}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out += data[i:]
    return bytes(out)


def main():
    repo = sys.argv[1]
    src_dir = os.path.join(repo, "com", "alibaba", "arouter-compiler", "1.5.2")
    dst_dir = os.path.join(repo, "local", "jetified", "arouter-compiler", "1.5.2")
    os.makedirs(dst_dir, exist_ok=True)
    with zipfile.ZipFile(os.path.join(src_dir, "arouter-compiler-1.5.2.jar")) as zin, \
            zipfile.ZipFile(os.path.join(dst_dir, "arouter-compiler-1.5.2.jar"), "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith(".class"):
                data = patch_class(data)
            zout.writestr(item, data)
    with open(os.path.join(src_dir, "arouter-compiler-1.5.2.pom"), encoding="utf-8") as f:
        pom = f.read()
    pom = pom.replace("<groupId>com.alibaba</groupId>\n  <artifactId>arouter-compiler</artifactId>",
                      "<groupId>local.jetified</groupId>\n  <artifactId>arouter-compiler</artifactId>", 1)
    with open(os.path.join(dst_dir, "arouter-compiler-1.5.2.pom"), "w", encoding="utf-8") as f:
        f.write(pom)


if __name__ == "__main__":
    main()
