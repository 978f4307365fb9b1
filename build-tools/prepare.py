#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Unzips every resolved AAR (listed by dependency:build-classpath) and its classes.jar (and
   libs/*.jar) into target/classes, or target/test-classes for test-only AARs; arouter-api's
   classes are jetified for androidx fragments.
2. Links src/main/res with every AAR's res/ through Debian's aapt2 against API 29's
   framework-res.apk into target/resources.apk (assets from src/main/assets), writing R.java
   for com.bm.live and the own packages named in EXTRA_PACKAGES.
3. Writes each library's R class from its R.txt with the merged ids (non-final, as libraries
   expect), except for packages whose R the source tree already holds.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.bm.live"
EXTRA_PACKAGES = [
    "com.bm.live2.baselib", "com.bm.live2.information", "com.bm.live2.main",
    "com.bm.live2.match", "com.bm.live2.score", "com.bm.live2.user", "cn.jzvd",
    "com.alibaba.security.biometrics.facelivenesssdk", "com.rxhttp",
]
TEST_ONLY = re.compile(r"/androidx/test/")


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(" ".join(cmd)[:2000] + "\n" + result.stdout + result.stderr)
        sys.exit(result.returncode)


def unzip_jar(data_zip, member, dest):
    with zipfile.ZipFile(io.BytesIO(data_zip.read(member))) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                jar.extract(name, dest)
            elif name.startswith("META-INF/services/") and not name.endswith("/"):
                jar.extract(name, dest)


def explode(aars):
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".done")
        dest = os.path.join(TARGET, "test-classes" if TEST_ONLY.search(aar) else "classes")
        if not os.path.exists(stamp) or not os.path.exists(dest):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for member in z.namelist():
                    if member.startswith(("res/", "assets/")) or member in ("AndroidManifest.xml", "R.txt"):
                        z.extract(member, out)
                    if member == "classes.jar" or (member.startswith("libs/") and member.endswith(".jar")):
                        unzip_jar(z, member, dest)
            open(stamp, "w").close()
        libs.append(out)
    return libs


def jetify_arouter_api():
    """arouter-api 1.5.2 hands a route's arguments only to android.support fragments; like the
    Gradle build's Jetifier, its classes in target/classes are made to name androidx's Fragment."""
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    from jetify_arouter import patch_class
    for folder, _, files in os.walk(os.path.join(TARGET, "classes", "com", "alibaba", "android", "arouter")):
        for name in files:
            path = os.path.join(folder, name)
            with open(path, "rb") as f:
                data = f.read()
            if name.endswith(".class") and b"android/support/v4/app/Fragment" in data:
                with open(path, "wb") as f:
                    f.write(patch_class(data))


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package\s*=\s*"([^"]+)"', f.read())
    return m.group(1) if m else None


def compile_res(res_dir, out_zip):
    if os.path.isdir(res_dir) and os.listdir(res_dir):
        run(["aapt2", "compile", "--dir", res_dir, "-o", out_zip])
        return out_zip
    return None


def read_symbols(path):
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries, merged, java_dir, final):
    types = {}
    for (rtype, name) in entries:
        if (rtype, name) in merged:
            types.setdefault(rtype, []).append(name)
    modifier = "public static final" if final else "public static"
    lines = [f"package {package};", "", "public final class R {", "    private R() {}"]
    for rtype in sorted(types):
        lines.append(f"    public static final class {rtype} {{")
        lines.append(f"        private {rtype}() {{}}")
        for name in sorted(types[rtype]):
            kind, value = merged[(rtype, name)]
            lines.append(f"        {modifier} {kind} {name} = {value};")
        lines.append("    }")
    lines.append("}")
    out = os.path.join(java_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def tree_has_r(package):
    rel = os.path.join(*package.split("."), "R.java")
    return any(os.path.exists(os.path.join(ROOT, d, rel)) for d in ("src/main/java", "stubs"))


def main():
    classpath_file = os.path.join(TARGET, "aar-classpath.txt")
    with open(classpath_file, encoding="utf-8") as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]
    libs = explode(aars)
    jetify_arouter_api()

    flat = os.path.join(TARGET, "flat")
    os.makedirs(flat, exist_ok=True)
    overlays = []
    for lib in libs:
        z = os.path.join(flat, os.path.basename(lib) + ".zip")
        if not os.path.exists(z):
            if compile_res(os.path.join(lib, "res"), z) is None:
                continue
        overlays.append(z)
    app_zip = os.path.join(flat, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    if compile_res(os.path.join(ROOT, "src/main/res"), app_zip):
        overlays.append(app_zip)

    java_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(java_dir, ignore_errors=True)
    os.makedirs(java_dir)
    symbols = os.path.join(TARGET, "R.txt")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-o", os.path.join(TARGET, "resources.apk"), "--java", java_dir, "--custom-package", APP_PACKAGE,
           "--extra-packages", ":".join(p for p in EXTRA_PACKAGES if not tree_has_r(p)),
           "--output-text-symbols", symbols, "--auto-add-overlay", "--no-version-vectors"]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for z in overlays:
        cmd += ["-R", z]
    old_ids = open(symbols).read() if os.path.exists(symbols) else None
    run(cmd)
    if old_ids is not None and old_ids != open(symbols).read():
        # resource ids moved (a resource added or removed): javac rebuilds only changed sources, and the
        # others would keep the old ids inlined from R (e.g. a colour list read from another drawable)
        for d in ("classes", "test-classes", "aar", "generated-sources/annotations", "generated-test-sources"):
            shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)
        explode(aars)
        jetify_arouter_api()

    merged = read_symbols(symbols)
    done = {APP_PACKAGE, *EXTRA_PACKAGES}
    for lib in libs:
        r_txt = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(r_txt) and os.path.exists(manifest)):
            continue
        package = manifest_package(manifest)
        if not package or package in done or tree_has_r(package):
            continue
        done.add(package)
        write_r(package, read_symbols(r_txt).keys(), merged, java_dir, final=False)


if __name__ == "__main__":
    main()
