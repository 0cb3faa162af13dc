#!/usr/bin/env python3
"""Build step run by maven-antrun after Ivy has retrieved the libraries into target/ivy-libs.

1. Unpacks each AAR (classes.jar, libs/*.jar, res/, manifest) and each plain jar; the classes go
   into target/classes, which is on the class path of kotlinc, javac and surefire. A class that a
   stand-in in stubs/java declares (with its nested classes) is left out: the stand-in takes its place.
2. Rewrites the AARs' newer resource syntax into what Debian's aapt 1 reads.
3. Links src/main/res with the AARs' res through aapt: target/resources.ap_ and the app's R.
4. Writes an R for every other package that code or libraries read R from; its nested classes
   extend the app's, so every id resolves to the app's value.
5. Stages src/main/java less the files in build/left-out.txt into target/staged-java."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
libs = os.path.join(target, "ivy-libs")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
staged = os.path.join(target, "staged-java")
APP = "de.talnolor.android"
# R packages that the project's own code reads, beside the AARs' own
CODE_R = ["de.talnolor.common", "com.siemens.sdk.flow", "de.talnolor.android.rejseplanen",
          "de.tickeos.mobile.android", "de.talnolor.android.nxtcomponents", "de.talnolor.mapcore",
          "de.talnolor.spf", "de.talnolor.style", "de.talnolor.widget.nearbydepartures",
          "de.talnolor.haconmap", "de.talnolor.googlemap", "de.talnolor.android.utils",
          "de.talnolor.android.tooltips", "de.talnolor.android.map", "de.talnolor.android.events",
          "de.talnolor.android.screennavigation"]
SKIP = re.compile(r"^(META-INF/MANIFEST\.MF|META-INF/versions/.*|module-info\.class|.*Main/.*)$")
STUBS = {os.path.relpath(os.path.join(r, f), os.path.join(base, "stubs/java"))[:-5]
         for r, _, fs in os.walk(os.path.join(base, "stubs/java")) for f in fs if f.endswith(".java")}


def unpack_classes(jar):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.endswith("/") and not SKIP.match(n) and re.sub(r"(\$.*)?\.class$", "", n) not in STUBS:
                out = os.path.join(classes, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with z.open(n) as src, open(out, "wb") as dst:
                    shutil.copyfileobj(src, dst)


def macros(res):
    found = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml") and "values" in root:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                    found[m.group(1)] = m.group(2).strip()
    return found


def rewrite_res(res):
    for d in os.listdir(res):
        if re.search(r"-v[34]\d(\b|-|$)", d):
            shutil.rmtree(os.path.join(res, d))
    mac = macros(res)
    for root, _, files in os.walk(res):
        kind = os.path.basename(root).split("-")[0]
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
            for _ in range(3):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: mac.get(m.group(1), m.group(0)), t)
            t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
            t = re.sub(r'<attr name="android:lStar"\s*/>', "", t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", t)
            t = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            if kind in ("layout", "menu", "xml"):
                t = t.replace('="@id/', '="@+id/')
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def unpack_libs():
    stamp = os.path.join(target, "libs.stamp")
    names = sorted(os.listdir(libs))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return
    shutil.rmtree(aars, ignore_errors=True)
    for n in names:
        p = os.path.join(libs, n)
        if n.endswith(".aar"):
            d = os.path.join(aars, n[:-4])
            with zipfile.ZipFile(p) as z:
                z.extractall(d)
            jars = [os.path.join(d, "classes.jar")]
            if os.path.isdir(os.path.join(d, "libs")):
                jars += [os.path.join(d, "libs", x) for x in os.listdir(os.path.join(d, "libs")) if x.endswith(".jar")]
            for j in jars:
                if os.path.exists(j):
                    unpack_classes(j)
            if os.path.isdir(os.path.join(d, "res")):
                rewrite_res(os.path.join(d, "res"))
        else:
            unpack_classes(p)
    open(stamp, "w").write("\n".join(names))


def aar_packages():
    pkgs, dirs = [], []
    for d in sorted(os.listdir(aars)):
        man = os.path.join(aars, d, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m:
                pkgs.append(m.group(1))
        res = os.path.join(aars, d, "res")
        if os.path.isdir(res) and os.listdir(res):
            dirs.append(res)
    return pkgs, dirs


def link(res_dirs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", os.path.join(base, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_"), "--custom-package", APP]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    rj = os.path.join(gen, *APP.split("."), "R.java")
    s = open(rj, encoding="utf-8").read()
    s = s.replace("public static final class", "public static class")
    open(rj, "w", encoding="utf-8").write(restore_lstar(s))
    return re.findall(r"public static class (\w+)", s)


def restore_lstar(s):
    """aapt 1 doesn't know android:lStar (API 31), so the rewrite drops it from the styleables; the
    libraries' bytecode still reads <Styleable>_android_lStar: put the framework attribute back into
    each such styleable array, in id order, and shift the indices after it."""
    LSTAR = 0x01010647
    names = set()
    for d in os.listdir(aars):
        rt = os.path.join(aars, d, "R.txt")
        if os.path.exists(rt):
            names |= set(re.findall(r"int styleable (\w+)_android_lStar ", open(rt, encoding="utf-8").read()))
    for n in sorted(names):
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % n, s)
        if not m or "_android_lStar =" in s:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start(2)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + s[m.end(2):]
        s = re.sub(r"(public static final int %s_\w+ = )(\d+);" % n,
                   lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", s)
        s = s.replace("public static final int[] %s = {" % n,
                      "public static final int %s_android_lStar = %d;\n        public static final int[] %s = {" % (n, pos, n), 1)
    return s


def own_r():
    """R classes that src/main/java holds itself: those packages keep them."""
    found = set()
    for root, _, files in os.walk(os.path.join(base, "src/main/java")):
        if "R.java" in files:
            found.add(os.path.relpath(root, os.path.join(base, "src/main/java")).replace(os.sep, "."))
    return found


def write_r(pkgs, kinds):
    skip = own_r() | {APP}
    for pkg in sorted(set(pkgs)):
        if pkg in skip:
            continue
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"  public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def stage():
    left_out = set()
    for line in open(os.path.join(base, "build/left-out.txt"), encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            left_out.add(line)
    src = os.path.join(base, "src/main/java")
    shutil.rmtree(staged, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        for f in files:
            r = os.path.normpath(os.path.join(rel, f))
            if r not in left_out:
                out = os.path.join(staged, r)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.link(os.path.join(root, f), out)


os.makedirs(classes, exist_ok=True)
unpack_libs()
pkgs, res_dirs = aar_packages()
kinds = link(res_dirs)
write_r(pkgs + CODE_R, kinds)
stage()
