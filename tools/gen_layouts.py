#!/usr/bin/env python3
"""Writes res/layout/<name>.xml for every R.layout the code names, holding the views its users look up:
existing ViewBinding classes (root type, ids and types exactly), ButterKnife *_ViewBinding classes,
@BindView fields, findViewById casts and adapter-holder calls (setText -> TextView, ...).
usage: gen_layouts.py <src/main/java> <res dir>"""
import os, re, sys
sys.path.insert(0, os.path.dirname(__file__))
from collect_r import strip_comments

SRC, RES = sys.argv[1], sys.argv[2]
FRAMEWORK = {  # simple name -> tag usable in XML
    'View': 'View', 'TextView': 'TextView', 'ImageView': 'ImageView', 'Button': 'Button', 'EditText': 'EditText',
    'CheckBox': 'CheckBox', 'RadioButton': 'RadioButton', 'RadioGroup': 'RadioGroup', 'ProgressBar': 'ProgressBar',
    'SeekBar': 'SeekBar', 'ScrollView': 'ScrollView', 'HorizontalScrollView': 'HorizontalScrollView',
    'LinearLayout': 'LinearLayout', 'RelativeLayout': 'RelativeLayout', 'FrameLayout': 'FrameLayout',
    'ImageButton': 'ImageButton', 'ListView': 'ListView', 'GridView': 'GridView', 'ViewFlipper': 'ViewFlipper',
    'Space': 'Space', 'Switch': 'Switch', 'ToggleButton': 'ToggleButton', 'VideoView': 'VideoView',
    'ViewStub': 'ViewStub', 'SurfaceView': 'SurfaceView', 'TextureView': 'TextureView', 'ViewGroup': 'FrameLayout',
    'WebView': 'WebView', 'RatingBar': 'RatingBar', 'CheckedTextView': 'CheckedTextView',
    'AdapterViewFlipper': 'AdapterViewFlipper', 'TableLayout': 'TableLayout', 'GridLayout': 'GridLayout',
    'ViewAnimator': 'ViewAnimator', 'ViewSwitcher': 'ViewSwitcher', 'TextSwitcher': 'TextSwitcher',
    'ImageSwitcher': 'ImageSwitcher', 'Chronometer': 'Chronometer', 'CompoundButton': 'CheckBox',
}
HELPER_TYPES = {'setText': 'TextView', 'setTextColor': 'TextView', 'setTextSize': 'TextView', 'setHint': 'TextView',
                'setImageResource': 'ImageView', 'setImageUrl': 'ImageView', 'setImageBitmap': 'ImageView',
                'setImageDrawable': 'ImageView', 'setChecked': 'CheckBox', 'setProgress': 'ProgressBar',
                'setMax': 'ProgressBar', 'setRating': 'RatingBar', 'setTypeface': 'TextView', 'linkify': 'TextView'}

files = {}
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')) and not f.startswith('R$'):
            p = os.path.join(d, f)
            files[os.path.relpath(p, SRC)] = strip_comments(open(p, encoding='utf-8').read())

def imports_of(s):
    m = {}
    for imp in re.findall(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?', s, re.M):
        full = imp[0] if isinstance(imp, tuple) else imp
        m[full.split('.')[-1]] = full
    return m
def package_of(s):
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M); return m.group(1) if m else ''

all_classes = {os.path.splitext(k)[0].replace('/', '.') for k in files}
def resolve(t, s):
    t = t.strip().split('<')[0]
    if '.' in t and t[0].islower(): return t
    if '.' in t:  # Outer.Inner
        outer, inner = t.split('.', 1)
        r = resolve(outer, s); return r + '$' + inner.replace('.', '$') if r else None
    imps = imports_of(s)
    if t in imps: return imps[t]
    pkg = package_of(s)
    if f'{pkg}.{t}' in all_classes: return f'{pkg}.{t}'
    if t in FRAMEWORK: return 'android.widget.' + t  # marker; tag from FRAMEWORK
    return None

def tag_of(fq):
    if fq is None: return 'View'
    simple = fq.split('.')[-1]
    if fq.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and simple in FRAMEWORK:
        return FRAMEWORK[simple]
    if fq in ('androidx.appcompat.widget.AppCompatTextView',): return 'TextView'
    if fq in ('androidx.appcompat.widget.AppCompatImageView',): return 'ImageView'
    return fq

# ---- ids per (file, position) with a type and a priority
ID_RE = r'R\.id\.`?(\w+)`?'
def id_uses(rel, s):
    """yields (pos, id, tag, prio, kind) kind: 'main' | 'holder' | 'near'"""
    out = []
    for m in re.finditer(r'Utils\.find(?:Required|Optional)ViewAsType\(\s*\w+,\s*' + ID_RE + r',[^;]*?,\s*([\w.]+)\.class', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'Utils\.castView\(\s*\w+,\s*' + ID_RE + r',[^;]*?,\s*([\w.]+)\.class', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'Utils\.find(?:Required|Optional)View\(\s*\w+,\s*' + ID_RE, s):
        out.append((m.start(), m.group(1), 'View', 0, 'main'))
    for m in re.finditer(r'@BindView\(\s*' + ID_RE + r'\s*\)\s*(?:@\w+\s*)*(?:public|protected|private)?\s*([\w.<>]+)\s+\w+\s*;', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\}?\s*\)', s):
        for i in re.findall(ID_RE, m.group(1)):
            out.append((m.start(), i, 'View', 0, 'main'))
    # casts: (T) x.findViewById(R.id.a) / (T) holder.getView(R.id.a)
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*[\w.()]*?(findViewById|getView|findChildViewById)\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(1), s)), 3, 'holder' if m.group(2) == 'getView' else 'near'))
    # Java: T v = x.findViewById(R.id.a);  Kotlin: val v: T = x.findViewById(R.id.a)
    for m in re.finditer(r'(?:\b([A-Z][\w.]*)\s+\w+|\w+\s*:\s*([A-Z][\w.]*)\??)\s*=\s*[\w.()]*?(findViewById|getView)\(\s*' + ID_RE, s):
        t = m.group(1) or m.group(2)
        out.append((m.start(), m.group(4), tag_of(resolve(t, s)), 3, 'holder' if m.group(3) == 'getView' else 'near'))
    # generics: findViewById<T>(R.id.a), holder.getView<T>(R.id.a), holder.<T>getView(R.id.a)
    for m in re.finditer(r'(findViewById|getView)\s*<\s*([A-Z][\w.]*)\s*>\s*\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(2), s)), 3, 'holder' if m.group(1) == 'getView' else 'near'))
    for m in re.finditer(r'<\s*([A-Z][\w.]*)\s*>\s*(getView|findViewById)\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(1), s)), 3, 'holder' if m.group(2) == 'getView' else 'near'))
    # Kotlin: findViewById(R.id.a) as T
    for m in re.finditer(r'(findViewById|getView)\(\s*' + ID_RE + r'\s*\)\s*as\??\s*([A-Z][\w.]*)', s):
        out.append((m.start(), m.group(2), tag_of(resolve(m.group(3), s)), 3, 'holder' if m.group(1) == 'getView' else 'near'))
    # fragment containers
    for m in re.finditer(r'\.(?:replace|add)\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(1), 'FrameLayout', 2, 'main'))
    # holder-style helpers: x.setText(R.id.a, ...)
    for m in re.finditer(r'\.(\w+)\(\s*' + ID_RE, s):
        meth = m.group(1)
        if meth in ('findViewById', 'replace', 'add', 'getView', 'findChildViewById', 'getString', 'castView'): continue
        if meth.startswith('find'): continue
        out.append((m.start(), m.group(2), HELPER_TYPES.get(meth, 'View'), 1, 'holder'))
    for m in re.finditer(r'findViewById\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(1), 'View', 0, 'near'))
    for m in re.finditer(r'(?<![\w.])' + ID_RE, s):  # anything else
        out.append((m.start(), m.group(1), 'View', -1, 'near'))
    return out

MAIN_CTX = re.compile(r'(getContentView|getLayoutId|setContentView|onCreateView|layoutRes|getLayoutRes|return)\W*$')
def layout_uses(s):
    out = []
    for m in re.finditer(r'(?<![\w.])(?:com\.leeyee\.cwbl\.)?R\.layout\.`?(\w+)`?', s):
        pre = s[max(0, m.start() - 300):m.start()]
        main = bool(re.search(r'(getContentView|getLayoutId|setContentView|getLayoutRes)\s*\(\s*\)\s*[:\w\s]*\{?\s*(return\s*)?$', pre)
                    or re.search(r'setContentView\(\s*$', pre)
                    or (re.search(r'onCreateView', pre) and re.search(r'inflate\(\s*$', pre)))
        out.append((m.start(), m.group(1), main))
    return out

# ChooseStyleDialog.getLayoutId() returns the literal 0x7f0c00a2, pinned in public.xml to this layout
MAIN_OVERRIDE = {'com/talrera/module/dolls/ChooseStyleDialog': 'dialog_choose_style'}
conflicts = set()
layouts = {}  # name -> {id: (prio, tag)}
order = {}    # name -> [ids in first-seen order]
def add(lay, i, tag, prio):
    d = layouts.setdefault(lay, {}); o = order.setdefault(lay, [])
    if i not in d: d[i] = (prio, tag); o.append(i); return
    p0, t0 = d[i]
    if prio >= 1 and p0 >= 1 and tag != t0 and 'View' not in (tag, t0):
        conflicts.add((lay, i, t0, tag))
    better = prio > p0 or (prio == p0 and t0 == 'View' and tag != 'View') \
        or (prio == p0 and '.' in tag and tag.split('.')[-1] != t0 and '.' not in t0 and tag != t0 and not tag.startswith('androidx.'))
    if prio < p0 and t0 == 'View' and tag != 'View': better = True
    if better: d[i] = (max(prio, p0), tag)

# group files into classes: X_ViewBinding -> X; WaWaFragment.N -> WaWaFragment
groups = {}
for rel, s in files.items():
    base = os.path.splitext(rel)[0]
    base = re.sub(r'_ViewBinding$', '', base); base = re.sub(r'\.\d+$', '', base)
    groups.setdefault(base, []).append(rel)

binding_layouts = {}
for rel, s in files.items():
    if '/databinding/' not in rel or not rel.endswith('Binding.java'): continue
    lm = re.search(r'inflater\.inflate\(R\.layout\.(\w+)', s)
    if not lm: continue
    lay = lm.group(1)
    root = re.search(r'return new \w+\(\(\s*([\w.]+)\s*\)\s*rootView', s)
    ids = re.findall(r'id = R\.id\.(\w+);\s*(?:[^;]*?\n)*?\s*([\w.]+)\s+\w+\s*=\s*ViewBindings\.findChildViewById\(rootView, id\);', s)
    binding_layouts[lay] = (tag_of(resolve(root.group(1), s)) if root else 'androidx.constraintlayout.widget.ConstraintLayout',
                            [(i, tag_of(resolve(t, s))) for i, t in ids], rel)
    for i, t in binding_layouts[lay][1]:
        add(lay, i, t, 4)

layout_users = {}
for base, rels in groups.items():
    rels = sorted(rels)
    code = [r for r in rels if not r.endswith('_ViewBinding.java')]
    vb = [r for r in rels if r.endswith('_ViewBinding.java')]
    luses = [(r, p, n, mn) for r in code for p, n, mn in layout_uses(files[r])]
    if '/databinding/' in base: continue
    if not luses: continue
    for r, p, n, mn in luses: layout_users.setdefault(n, set()).add(r)
    mains = [n for r, p, n, mn in luses if mn] or [luses[0][2]]
    main = MAIN_OVERRIDE.get(base, mains[0])
    mains = [main] + [m for m in dict.fromkeys(mains) if m != main and base not in MAIN_OVERRIDE]
    for r in vb:
        for p, i, tag, prio, kind in id_uses(r, files[r]):
            for mm in mains: add(mm, i, tag, prio)
    for r in code:
        s = files[r]; lu = [(p, n, mn) for rr, p, n, mn in luses if rr == r]
        for p, i, tag, prio, kind in id_uses(r, s):
            if not lu:
                target = main
            elif kind == 'main':
                for mm in mains[1:]: add(mm, i, tag, prio)
                target = main
            else:
                prev = [x for x in lu if x[0] <= p]
                if kind == 'holder':
                    pn = [x for x in prev if not x[2]]; nm = [x for x in lu if not x[2]]
                    target = pn[-1][1] if pn else (nm[0][1] if nm else main)
                else:
                    target = prev[-1][1] if prev and p - prev[-1][0] < 4000 else main
            add(target, i, tag, prio)
        for p, n, mn in lu:
            layouts.setdefault(n, {}); order.setdefault(n, [])

CL = 'androidx.constraintlayout.widget.ConstraintLayout'
def view_xml(i, tag, prev):
    w, h = 'wrap_content', 'wrap_content'
    if tag in ('androidx.recyclerview.widget.RecyclerView', 'ListView', 'GridView', 'FrameLayout',
               'androidx.viewpager.widget.ViewPager', 'WebView', 'com.tencent.smtt.sdk.WebView',
               'androidx.viewpager2.widget.ViewPager2', 'com.tencent.rtmp.ui.TXCloudVideoView') \
            or tag.endswith(('ViewPager', 'ViewPagerFixed', 'RecyclerView', 'SwipeRefreshLayout')):
        w, h = 'match_parent', '120dp'
    attrs = [f'android:id="@+id/{i}"', f'android:layout_width="{w}"', f'android:layout_height="{h}"']
    attrs.append('app:layout_constraintStart_toStartOf="parent"')
    attrs.append(f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"')
    if tag == 'View': attrs[2] = 'android:layout_height="8dp"'; attrs[1] = 'android:layout_width="8dp"'
    if tag == 'ViewStub': attrs.append('android:layout="@layout/view_drop_stub"')
    if tag in ('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton') or tag.endswith(('TextView', 'ShapeText', 'Text')):
        attrs.append('android:textColor="#FF212121"')
    return f'    <{tag}\n        ' + '\n        '.join(attrs) + ' />\n'

def write_layout(name, root, ids):
    body, prev = [], None
    for i, tag in ids:
        body.append(view_xml(i, tag, prev)); prev = i
    xml = ('<?xml version="1.0" encoding="utf-8"?>\n'
           f'<{root} xmlns:android="http://schemas.android.com/apk/res/android"\n'
           '    xmlns:app="http://schemas.android.com/apk/res-auto"\n'
           '    android:layout_width="match_parent"\n    android:layout_height="match_parent">\n'
           + ''.join(body) + f'</{root}>\n')
    p = os.path.join(RES, 'layout', name + '.xml'); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(xml)

import json
report = {}
for name in sorted(layouts):
    root = binding_layouts[name][0] if name in binding_layouts else CL
    ids = [(i, layouts[name][i][1]) for i in order[name]]
    if root == 'View': root = CL
    write_layout(name, root, ids)
    report[name] = {'root': root, 'users': sorted(layout_users.get(name, [])), 'ids': ids}
json.dump(report, open('/tmp/layouts-report.json', 'w'), indent=1)
print(len(layouts), 'layouts')
for c in sorted(conflicts): print('type conflict', c)
