#!/usr/bin/env python3
"""Recomputes the compile set: the exclusion list in pom.xml and the Kotlin <sourceDirs>.

usage: python3 build-tools/compile_set.py . [--write]   (from the project root, after one `mvn test`
has filled ~/.m2; runs Maven offline)
A javac fixpoint (files with errors dropped until none are left) with the Kotlin classes on the
class path, and a kotlinc pass that sees the Java sources; a .kt file stays only if every own
class its output uses is compiled too. With --write: the pom's exclusion list and the kotlin
plugin's <sourceDirs> are rewritten.
"""
import glob, os, re, struct, subprocess, sys


wt = os.path.abspath(sys.argv[1]); write = '--write' in sys.argv
out = os.path.join(wt, 'target', 'excl'); os.makedirs(out, exist_ok=True)
subprocess.run(['mvn', '-q', '-o', 'clean', 'generate-sources'], cwd=wt, check=True)
cpfile = os.path.join(out, 'cp.txt')
subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                '-Dmdep.includeScope=compile'], cwd=wt, check=True, stdout=subprocess.DEVNULL)
cp = ':'.join(p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar'))
cp += ':' + os.path.join(wt, 'target', 'classes')
src = os.path.join(wt, 'src', 'main', 'java') + '/'
allsrc = [os.path.join(d, f) for d, _, fs in os.walk(src) for f in fs if f.endswith('.java')]
# ARouter's processor generates the X$$ARouter$$Autowired classes; the tree's copies stay out.
generated = [f for f in allsrc if f.endswith('$$ARouter$$Autowired.java')]
allsrc = [f for f in allsrc if f not in generated]
allkt = sorted(os.path.join(d, f) for d, _, fs in os.walk(src) for f in fs if f.endswith('.kt'))
gen = [os.path.join(d, f) for base in (os.path.join(wt, 'target/generated-sources/r'), os.path.join(wt, 'stubs'))
       for d, _, fs in os.walk(base) for f in fs if f.endswith('.java')]
jout = os.path.join(out, 'classes'); kout = os.path.join(out, 'kclasses')
m2 = os.path.expanduser('~/.m2/repository/')
def jar(pat):
    r = sorted(glob.glob(m2 + pat)); return r[-1]
kc = ':'.join([jar('org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.0/*.jar'), jar('org/jetbrains/kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar'),
               jar('org/jetbrains/kotlin/kotlin-script-runtime/2.2.0/*.jar'), jar('org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar'),
               jar('org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.0/*.jar'), jar('org/jetbrains/intellij/deps/trove4j/*/*.jar'),
               jar('org/jetbrains/annotations/13.0/*.jar'), jar('org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar')])

def javac_fix(extra_cp):
    excluded = set(); rnd = 0
    while True:
        rnd += 1
        files = [f for f in allsrc if f not in excluded] + gen
        open(os.path.join(out, 'srcs.txt'), 'w').write('\n'.join(files))
        subprocess.run(['rm', '-rf', jout]); os.makedirs(jout)
        r = subprocess.run(['javac', '-J-Xmx3g', '-d', jout, '-cp', cp + extra_cp, '-proc:none', '-nowarn', '-Xmaxerrs', '1000000',
                            '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '--release', '17',
                            '-sourcepath', os.path.join(out, 'none'), '@' + os.path.join(out, 'srcs.txt')], capture_output=True, text=True)
        open(os.path.join(out, 'round%d.txt' % rnd), 'w').write(r.stderr)
        bad = set(m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error:', r.stderr, re.M))
        if [f for f in bad if not f.startswith(src)]:
            print('errors outside src/main/java:', sorted(f for f in bad if not f.startswith(src))[:10]); sys.exit(1)
        print('  javac round', rnd, 'bad', len(bad), flush=True)
        if not bad:
            if r.returncode: print(r.stderr[-2000:]); sys.exit(1)
            return excluded
        excluded |= bad

def class_refs(path):
    data = open(path, 'rb').read(); n = struct.unpack('>H', data[8:10])[0]; i = 10; k = 1; utf = {}; cls = []
    while k < n:
        t = data[i]
        if t == 1:
            ln = struct.unpack('>H', data[i+1:i+3])[0]; utf[k] = data[i+3:i+3+ln].decode('utf-8', 'replace'); i += 3 + ln
        elif t in (7, 8, 16, 19, 20): 
            if t == 7: cls.append(struct.unpack('>H', data[i+1:i+3])[0])
            i += 3
        elif t == 15: i += 4
        elif t in (3, 4, 9, 10, 11, 12, 17, 18): i += 5
        elif t in (5, 6): i += 9; k += 1
        else: raise ValueError(t)
        k += 1
    names = set(utf[c] for c in cls if c in utf)
    for s in utf.values():
        names.update(re.findall(r'L([\w/$]+);', s))
    return names

def own_top(name):
    base = name.split('$')[0]
    p = src + base + '.java'
    return p if os.path.exists(p) else None

def kotlin_compile(cand):
    """kotlinc on cand, dropping files with errors until none are left."""
    while cand:
        subprocess.run(['rm', '-rf', kout]); os.makedirs(kout)
        r = subprocess.run(['java', '-Xmx3g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                            '-Xnullability-annotations=@android.annotation:warn', '-nowarn',
                            '-Xjava-source-roots=' + ','.join([src[:-1], os.path.join(wt, 'stubs'), os.path.join(wt, 'target/generated-sources/r')]),
                            '-cp', cp, '-d', kout] + cand, capture_output=True, text=True, cwd=wt)
        open(os.path.join(out, 'kotlin.txt'), 'w').write(r.stdout + r.stderr)
        bad = set(os.path.join(wt, m.group(1)) for m in re.finditer(r'^(?:file://)?(\S+?\.kt):\d+:\d+:? error', r.stdout + r.stderr, re.M))
        if r.returncode and not bad: print((r.stdout + r.stderr)[-2000:]); sys.exit(1)
        if not bad: return cand
        print('  kotlin errors: dropping', len(bad), flush=True)
        cand = [c for c in cand if c not in bad]
    return cand

def classes_in(d0):
    res = set()
    for d, _, fs in os.walk(d0):
        for f in fs:
            if f.endswith('.class'): res.add(os.path.join(d, f)[len(d0)+1:-6].split('$')[0])
    return res

# Greatest fixpoint: start from every .kt that kotlinc accepts (it sees all Java sources, as in
# the Maven build), compile Java against their classes, then drop a .kt whose classes use an own
# class that is not compiled, and repeat until nothing changes (Java and Kotlin may use each other).
cand = kotlin_compile(sorted(allkt))
while True:
    java_ex = javac_fix(':' + kout if cand else '')
    ok = classes_in(jout) | classes_in(kout)
    bad = set()
    for d, _, fs in os.walk(kout):
        for f in fs:
            if not f.endswith('.class'): continue
            p = os.path.join(d, f)
            if any(own_top(ref) and ref.split('$')[0] not in ok for ref in class_refs(p)):
                pkg = os.path.dirname(p)[len(kout)+1:]
                sf = re.search(rb'SourceFile.{3}([\w.]+\.kt)', open(p, 'rb').read())
                names = [k for k in cand if os.path.dirname(k[len(src):]) == pkg and (not sf or os.path.basename(k) == sf.group(1).decode())]
                bad.update(names or [k for k in cand if os.path.dirname(k[len(src):]) == pkg])
    print('kotlin compiles', len(cand), 'of', len(allkt), '; using uncompiled classes:', len(bad), flush=True)
    if not bad:
        break
    cand = kotlin_compile([c for c in cand if c not in bad])
kt_ok = set(cand)
rel = sorted(f[len(src):] for f in list(java_ex) + generated)
open(os.path.join(out, 'excluded.txt'), 'w').write('\n'.join(rel) + '\n')
print('java compile:', len(allsrc) - len(java_ex), 'of', len(allsrc) + len(generated), '; kotlin:', len(kt_ok), 'of', len(allkt))
if write:
    pom = open(os.path.join(wt, 'pom.xml')).read()
    allx = sorted(rel + [k[len(src):] for k in allkt if k not in kt_ok])
    lines = '\n'.join('            <exclude>%s</exclude>' % p.replace('$$', '??') for p in allx)
    pom = re.sub(r'(          <excludes>\n)(.*?)(          </excludes>)', lambda m: m.group(1) + lines + '\n' + m.group(3), pom, flags=re.S)
    sd = '\n'.join(['                <sourceDir>${project.basedir}/stubs</sourceDir>'] +
                   ['                <sourceDir>${project.basedir}/src/main/java/%s</sourceDir>' % k[len(src):] for k in sorted(kt_ok)])
    pom = re.sub(r'(              <sourceDirs>\n)(.*?)(              </sourceDirs>)', lambda m: m.group(1) + sd + '\n' + m.group(3), pom, flags=re.S)
    open(os.path.join(wt, 'pom.xml'), 'w').write(pom)
    print('pom.xml written:', len(allx), 'excluded')
